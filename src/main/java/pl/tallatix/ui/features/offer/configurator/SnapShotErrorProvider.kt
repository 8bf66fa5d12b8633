/*
 * Function object that returns the view model's errorDetailsProvider, typed as Any.
 */
package pl.tallatix.ui.features.offer.configurator

internal class SnapShotErrorProvider(private val viewModel: OfferConfiguratorViewModel) : () -> Any {

    override fun invoke() = viewModel.errorDetailsProvider
}

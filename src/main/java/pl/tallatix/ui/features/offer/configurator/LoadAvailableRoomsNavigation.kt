/*
 * Function object that returns the view model's navigationDispatcher, typed as Any.
 */
package pl.tallatix.ui.features.offer.configurator

internal class LoadAvailableRoomsNavigation(private val viewModel: OfferConfiguratorViewModel) : () -> Any {

    override fun invoke() = viewModel.navigationDispatcher
}

/*
 * Supplies the view model's navigationDispatcher as an untyped zero-argument function result.
 */
package pl.tallatix.ui.features.offer.configurator

internal class OfferConfiguratorViewModelOnAlternativeBoxClicked21(
    private val viewModel: OfferConfiguratorViewModel,
) : Function0<Any?> {
    override fun invoke(): Any? = viewModel.navigationDispatcher
}

/*
 * Wraps the view model's goBack as the system back handler's callback.
 */
package pl.tallatix.ui.features.offer.configurator

internal class OfferConfiguratorGoBackAction(
    private val model: OfferConfiguratorViewModel,
) : () -> Unit {
    override fun invoke() = model.goBack()
}

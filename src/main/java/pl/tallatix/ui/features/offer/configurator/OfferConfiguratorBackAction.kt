/*
 * Adapts the view model's goBack into a no-argument click callback.
 */
package pl.tallatix.ui.features.offer.configurator

internal class OfferConfiguratorBackAction(
    private val model: OfferConfiguratorViewModel,
) : () -> Unit {
    override fun invoke() {
        model.goBack()
    }
}

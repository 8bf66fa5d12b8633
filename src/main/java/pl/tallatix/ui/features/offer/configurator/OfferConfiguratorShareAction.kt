/*
 * Wraps the view model's shareOffer as the share icon's click callback.
 */
package pl.tallatix.ui.features.offer.configurator

internal class OfferConfiguratorShareAction(
    private val model: OfferConfiguratorViewModel,
) : () -> Unit {
    override fun invoke() = model.shareOffer()
}

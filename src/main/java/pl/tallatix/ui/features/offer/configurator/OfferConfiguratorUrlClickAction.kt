/*
 * Forwards a clicked URL string to the view model's onUrlClick as a callback.
 */
package pl.tallatix.ui.features.offer.configurator

internal class OfferConfiguratorUrlClickAction(
    private val model: OfferConfiguratorViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) = model.onUrlClick(url)
}

/*
 * Forwards a luggage item to the view model's price check, always passing true as the second
 * argument.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

class LuggageItemToggle(
    private val model: OfferConfiguratorViewModel
) : (OfferConfiguratorProductsUI.Luggage.Item) -> Unit {
    override fun invoke(item: OfferConfiguratorProductsUI.Luggage.Item) {
        model.checkLuggagePrice(item, true)
    }
}

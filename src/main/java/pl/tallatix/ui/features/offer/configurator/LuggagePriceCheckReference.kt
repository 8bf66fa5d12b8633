/*
 * Adapts the view model's luggage price check into a one-argument function, always passing false
 * as the second argument.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

class LuggagePriceCheckReference(
    private val viewModel: OfferConfiguratorViewModel
) : (OfferConfiguratorProductsUI.Luggage.Item) -> Unit {
    override fun invoke(item: OfferConfiguratorProductsUI.Luggage.Item) {
        viewModel.checkLuggagePrice(item, false)
    }
}

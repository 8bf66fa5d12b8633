/*
 * An invokable action that asks the view model to check the price of one luggage item, passing
 * true as the second argument.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

internal class CheckLuggagePriceAction(
    private val model: OfferConfiguratorViewModel,
    private val item: OfferConfiguratorProductsUI.Luggage.Item,
) : () -> Unit {
    override fun invoke() {
        model.checkLuggagePrice(item, true)
    }
}

/*
 * Forwards a price request for an "other" product straight to the view model's
 * getOtherProductPrice, with no logic of its own.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

class OtherProductPriceFunction(
    private val viewModel: OfferConfiguratorViewModel,
) : (OfferConfiguratorProductsUI.Other) -> Unit {

    override operator fun invoke(other: OfferConfiguratorProductsUI.Other) {
        viewModel.getOtherProductPrice(other)
    }
}

/*
 * Retry callback that asks the view model to fetch the captured product's price again. It holds no
 * state of its own.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

internal class OtherProductPriceRetry(
    private val viewModel: OfferConfiguratorViewModel,
    private val product: OfferConfiguratorProductsUI.Other
) : () -> Unit {

    override fun invoke() {
        viewModel.getOtherProductPrice(product)
    }
}

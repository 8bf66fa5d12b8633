/*
 * Reloads products with the ui, message and retryable values captured at construction, each time
 * it is invoked.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.features.offer.model.OfferBasicUI

class ProductsLoadRetry(
    private val model: OfferConfiguratorViewModel,
    private val ui: OfferBasicUI,
    private val message: String,
    private val retryable: Boolean
) : () -> Unit {
    override fun invoke() {
        model.loadProducts(ui, message, retryable)
    }
}

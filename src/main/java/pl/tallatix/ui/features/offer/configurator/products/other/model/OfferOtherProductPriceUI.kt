/*
 * Immutable price of another product for display: labels, currency, an int price and a float
 * original.
 */
package pl.tallatix.ui.features.offer.configurator.products.other.model

data class OfferOtherProductPriceUI(
    val currency: String,
    val countLabel: String,
    val price: Int,
    val priceLabel: String,
    val priceOriginal: Float,
)

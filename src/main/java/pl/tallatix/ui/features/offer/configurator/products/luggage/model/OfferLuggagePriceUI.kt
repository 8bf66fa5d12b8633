/*
 * Immutable luggage price for display: labels, currency, an int price and a float original.
 */
package pl.tallatix.ui.features.offer.configurator.products.luggage.model

data class OfferLuggagePriceUI(
    val countLabel: String,
    val currency: String,
    val price: Int,
    val priceLabel: String,
    val priceOriginal: Float,
)

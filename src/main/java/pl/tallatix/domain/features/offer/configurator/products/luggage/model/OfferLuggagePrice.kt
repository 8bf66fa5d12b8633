package pl.tallatix.domain.features.offer.configurator.products.luggage.model

/**
 * Model ceny za dodatkowy bagaż.
 */
data class OfferLuggagePrice(
    val countLabel: String,
    val currency: String,
    val price: Int,
    val priceLabel: String,
    val priceOriginal: Float,
)

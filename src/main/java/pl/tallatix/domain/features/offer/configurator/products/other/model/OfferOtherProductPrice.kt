/*
 * Price result for an other-type product, returned by GetOfferOtherProductPriceUseCase.
 */
package pl.tallatix.domain.features.offer.configurator.products.other.model

data class OfferOtherProductPrice(
    val currency: String,
    val countLabel: String,
    val price: Int,
    val priceLabel: String,
    val priceOriginal: Float,
)

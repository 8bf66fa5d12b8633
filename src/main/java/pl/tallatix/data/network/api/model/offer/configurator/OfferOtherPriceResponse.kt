/*
 * Holds one price for another product from the API and maps it to the domain
 * OfferOtherProductPrice. The price already arrives as an Int, so it is copied as is.
 */
package pl.tallatix.data.network.api.model.offer.configurator

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.domain.features.offer.configurator.products.other.model.OfferOtherProductPrice

data class OfferOtherPriceResponse(
    @param:JsonProperty("currency")
    private val currency: String,
    @param:JsonProperty("countLabel")
    private val countLabel: String,
    @param:JsonProperty("price")
    private val price: Int,
    @param:JsonProperty("priceLabel")
    private val priceLabel: String,
) {

    val countLabelValue: String get() = countLabel

    val currencyValue: String get() = currency

    val priceValue: Int get() = price

    val priceLabelValue: String get() = priceLabel

    /**
     * No rounding is needed here. priceOriginal is the same Int widened to Float, so 40 gives
     * 40.0, which fills the same two price fields as the luggage and parking mappings.
     */
    fun toOfferOtherProductPrice(): OfferOtherProductPrice =
        OfferOtherProductPrice(
            countLabel = countLabel,
            currency = currency,
            price = price,
            priceLabel = priceLabel,
            priceOriginal = price.toFloat(),
        )

}

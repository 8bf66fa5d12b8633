/*
 * Holds one luggage price from the API and maps it to the domain OfferLuggagePrice. The float
 * price is passed on twice: rounded to an Int as price and unrounded as priceOriginal.
 */
package pl.tallatix.data.network.api.model.offer.configurator

import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.math.roundToInt
import pl.tallatix.domain.features.offer.configurator.products.luggage.model.OfferLuggagePrice

data class OfferLuggagePriceResponse(
    @param:JsonProperty("countLabel")
    private val countLabel: String,
    @param:JsonProperty("currency")
    private val currency: String,
    @param:JsonProperty("price")
    private val price: Float,
    @param:JsonProperty("priceLabel")
    private val priceLabel: String,
) {

    val countLabelValue: String get() = countLabel

    val currencyValue: String get() = currency

    val priceValue: Float get() = price

    val priceLabelValue: String get() = priceLabel

    /**
     * roundToInt rounds ties toward positive infinity, so 12.5 gives 13 and 12.4 gives 12, while
     * priceOriginal keeps 12.5. A NaN price makes roundToInt throw.
     */
    fun toOfferLuggagePrice(): OfferLuggagePrice =
        OfferLuggagePrice(
            countLabel = countLabel,
            currency = currency,
            price = price.roundToInt(),
            priceLabel = priceLabel,
            priceOriginal = price,
        )

}

/*
 * Holds one parking price from the API and maps it to the domain OfferParkingPrice. The mapping
 * adds the parking date range, which the response itself does not carry.
 */
package pl.tallatix.data.network.api.model.offer.configurator

import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.math.roundToInt
import pl.tallatix.domain.features.offer.configurator.products.parking.model.OfferParkingPrice

data class OfferParkingPriceResponse(
    @param:JsonProperty("currency")
    private val currency: String,
    @param:JsonProperty("dateLabel")
    private val dateLabel: String,
    @param:JsonProperty("price")
    private val price: Float,
    @param:JsonProperty("priceLabel")
    private val priceLabel: String,
) {

    val currencyValue: String get() = currency

    val dateLabelValue: String get() = dateLabel

    val priceValue: Float get() = price

    val priceLabelValue: String get() = priceLabel

    /**
     * startDate and endDate come from the caller and pass through unchanged. The price is rounded
     * as in the luggage mapping, so 89.5 gives 90 while priceOriginal stays 89.5, and a NaN price
     * makes roundToInt throw.
     */
    fun toOfferParkingPrice(
        startDate: String,
        endDate: String,
    ): OfferParkingPrice =
        OfferParkingPrice(
            currency = currency,
            dateLabel = dateLabel,
            price = price.roundToInt(),
            priceLabel = priceLabel,
            startDate = startDate,
            endDate = endDate,
            priceOriginal = price,
        )

}

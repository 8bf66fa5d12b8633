/*
 * Jackson model for a deep-link offer payload. The nested filter types mirror the JSON lists, and
 * the mapper reduces the response to domain OfferDeepLinkData.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.domain.features.deeplink.model.OfferDeepLinkData

data class DeepLinkOfferResponse(
    @JsonProperty("adults") val adults: List<FilterWithId>?,
    @JsonProperty("departureDate") val departureDate: String?,
    @JsonProperty("departures") val departures: List<Filter>?,
    @JsonProperty("duration") val duration: String?,
    @JsonProperty("kidsAges") val kidsAges: List<String>?,
    @JsonProperty("gclid") val gclId: String?,
) {
    data class Filter(
        @JsonProperty("label") val label: String,
        @JsonProperty("urlName") val urlName: String,
        @JsonProperty("value") val value: Int,
    )

    data class FilterWithId(
        @JsonProperty("id") val id: Int,
        @JsonProperty("label") val label: String,
        @JsonProperty("urlName") val urlName: String,
        @JsonProperty("value") val value: Int,
    )

    /**
     * Only the value of the first departures and adults entry is kept, and an absent or empty list
     * gives null. Duration arrives as text: "7" becomes 7, while "7-10" becomes null. A missing
     * gclid becomes an empty string.
     */
    fun toOfferDeepLinkData() = OfferDeepLinkData(
        departureId = departures?.firstOrNull()?.value,
        duration = duration?.toIntOrNull(),
        startsAt = departureDate,
        adults = adults?.firstOrNull()?.value,
        kidsAges = kidsAges,
        gclId = gclId.orEmpty(),
    )
}

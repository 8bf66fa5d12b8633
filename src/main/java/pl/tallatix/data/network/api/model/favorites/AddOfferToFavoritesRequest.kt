/*
 * Jackson-mapped request body whose properties match JSON keys one-to-one; departureId and
 * kidBirthDates are nullable, while dates are plain strings with no format enforced here.
 */
package pl.tallatix.data.network.api.model.favorites

import com.fasterxml.jackson.annotation.JsonProperty

data class AddOfferToFavoritesRequest(
    @field:JsonProperty("adults") val adults: Int,
    @field:JsonProperty("departureId") val departureId: Int?,
    @field:JsonProperty("duration") val duration: Int,
    @field:JsonProperty("endDate") val endDate: String,
    @field:JsonProperty("kidBirthDates") val kidBirthDates: List<String>?,
    @field:JsonProperty("offerId") val offerId: Int,
    @field:JsonProperty("startDate") val startDate: String,
)

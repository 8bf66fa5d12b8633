/*
 * Describes the whole opinion form body sent to the server, nesting the converted answers and
 * optional base64 file attachments.
 */
package pl.tallatix.data.network.api.model.opinion.add

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.data.network.api.model.FileRequest

/**
 * orderId and roundTripId may be null while objectId and countryId are required; base64Files may
 * be null rather than an empty list.
 */
data class OpinionFormRequest(
    @field:JsonProperty("agreementsIds") val agreementsIds: List<Int>,
    @field:JsonProperty("orderId") val orderId: Int?,
    @field:JsonProperty("roundTripId") val roundTripId: Int?,
    @field:JsonProperty("objectId") val objectId: Int,
    @field:JsonProperty("countryId") val countryId: Int,
    @field:JsonProperty("departureDate") val departureDate: String,
    @field:JsonProperty("email") val email: String,
    @field:JsonProperty("firstName") val firstName: String,
    @field:JsonProperty("formType") val formType: String,
    @field:JsonProperty("base64Files") val base64Files: List<FileRequest>?,
    @field:JsonProperty("opinionAnswers") val opinionAnswers: List<OpinionAnswerRequest>,
)

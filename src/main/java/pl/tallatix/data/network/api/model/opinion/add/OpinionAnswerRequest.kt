/*
 * Carries one opinion answer in the request body; any of its fields may be null.
 */
package pl.tallatix.data.network.api.model.opinion.add

import com.fasterxml.jackson.annotation.JsonProperty

data class OpinionAnswerRequest(
    @field:JsonProperty("description") val description: String?,
    @field:JsonProperty("opinionQuestionId") val opinionQuestionId: Int?,
    @field:JsonProperty("rating") val rating: Int?,
)

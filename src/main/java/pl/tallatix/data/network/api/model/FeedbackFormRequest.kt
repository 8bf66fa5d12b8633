/*
 * Request body for sending feedback: free text, an integer rating and photos, serialized through
 * its fields.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedbackFormRequest(
    @field:JsonProperty("feedback")
    val feedback: String,
    @field:JsonProperty("rating")
    val rating: Int,
    @field:JsonProperty("photos")
    val photos: List<FileRequest>
)

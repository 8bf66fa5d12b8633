/*
 * Request body for the FAQ contact form, where every field, the file list included, may be null.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The field: target puts each JsonProperty on the backing field, so Jackson takes these names from
 * the fields.
 */
data class FaqFormRequest(
    @field:JsonProperty("clientFullName") val clientFullName: String?,
    @field:JsonProperty("email") val email: String?,
    @field:JsonProperty("orderId") val orderId: String?,
    @field:JsonProperty("phoneNumber") val phoneNumber: String?,
    @field:JsonProperty("questionContent") val questionContent: String?,
    @field:JsonProperty("questionSubject") val questionSubject: String?,
    @field:JsonProperty("base64Files") val base64Files: List<FileRequest>?,
)

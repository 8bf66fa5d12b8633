/*
 * Holds a token verification reply; its keys are capitalized, so each JsonProperty names them
 * exactly.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class VerifyTokenResponse(
    @JsonProperty("AuthorizationToken") val authorizationToken: String,
    @JsonProperty("AuthorizationTokenExpires") val authorizationTokenExpires: Long,
    @JsonProperty("CustomerId") val customerId: String
)

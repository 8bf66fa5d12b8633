/*
 * Request body for user data, serialized by Jackson through field-targeted JsonProperty
 * annotations.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Date of birth and phone may be null; country code and prefix may not.
 */
data class UserDataRequest(
    @field:JsonProperty("dateOfBirth") val dateOfBirth: String?,
    @field:JsonProperty("email") val email: String,
    @field:JsonProperty("firstName") val firstName: String,
    @field:JsonProperty("lastName") val lastName: String,
    @field:JsonProperty("phone") val phone: String?,
    @field:JsonProperty("phoneCountryIso2Code") val phoneCountryIso2Code: String,
    @field:JsonProperty("phonePrefix") val phonePrefix: String
)

/*
 * Deserializes a user data reply in two parts, data holding the profile fields and meta holding
 * the screen header and save button text, which toUserData flattens into a single domain UserData.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.domain.features.client.model.UserData

data class UserDataResponse(
    @JsonProperty("data") val data: Data,
    @JsonProperty("meta") val meta: Meta
) {
    /**
     * Display texts for the form, not user fields.
     */
    data class Meta(
        @JsonProperty("header") val header: String,
        @JsonProperty("saveButton") val saveButton: String
    )

    /**
     * Unlike the request, phone is non-null here and no phone country code arrives; dateOfBirth
     * alone may be null, becoming birthDate.
     */
    data class Data(
        @JsonProperty("dateOfBirth") val dateOfBirth: String?,
        @JsonProperty("email") val email: String,
        @JsonProperty("firstName") val firstName: String,
        @JsonProperty("lastName") val lastName: String,
        @JsonProperty("phone") val phone: String,
        @JsonProperty("phonePrefix") val phonePrefix: String
    )

    /**
     * Merges both parts into one UserData: meta header becomes the title, next to the saveButton
     * text.
     */
    fun toUserData() =
        UserData(
            title = meta.header,
            saveButton = meta.saveButton,
            birthDate = data.dateOfBirth,
            email = data.email,
            firstName = data.firstName,
            lastName = data.lastName,
            phone = data.phone,
            phonePrefix = data.phonePrefix
        )
}

/*
 * Holds one phone prefix entry from the API, with its validation pattern and error message, and
 * copies it into the domain PhoneNumberPrefix.
 */
package pl.tallatix.data.network.api.model.common

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.domain.common.model.PhoneNumberPrefix

data class PhoneNumberPrefixResponse(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("invalidNumberMessage")
    val invalidNumberMessage: String,
    @JsonProperty("prefix")
    val prefix: String,
    @JsonProperty("regexValidation")
    val regexValidation: String
) {
    /**
     * The JSON name becomes the domain country, and the other three strings pass through
     * unchanged.
     */
    fun toPhoneNumberPrefix(): PhoneNumberPrefix = PhoneNumberPrefix(
        country = name,
        prefix = prefix,
        regexValidation = regexValidation,
        invalidNumberMessage = invalidNumberMessage
    )
}

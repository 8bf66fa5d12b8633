/*
 * Holds a country's phone prefix, a validation pattern kept as a string, and its invalid-number
 * message.
 */
package pl.tallatix.domain.common.model

data class PhoneNumberPrefix(
    val country: String,
    val prefix: String,
    val regexValidation: String,
    val invalidNumberMessage: String
)

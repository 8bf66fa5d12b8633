/*
 * Holds a country, its phone prefix, a validation pattern and an error message.
 */
package pl.tallatix.ui.common.model

data class PhoneNumberPrefixUI(
    val country: String,
    val prefix: String,
    val regexValidation: String,
    val invalidNumberMessage: String,
)

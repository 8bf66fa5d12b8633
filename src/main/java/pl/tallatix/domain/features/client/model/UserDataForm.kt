/*
 * Read-only profile values without UserData's text strings, adding phoneCountryIsoCode next to
 * phonePrefix.
 */
package pl.tallatix.domain.features.client.model

data class UserDataForm(
    val birthDay: String?,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val phoneCountryIsoCode: String,
    val phonePrefix: String,
)

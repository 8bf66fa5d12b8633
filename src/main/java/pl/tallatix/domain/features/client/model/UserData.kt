/*
 * Carries profile values that can be changed in place, plus fixed title and save-button strings;
 * birthDate and phone may be null.
 */
package pl.tallatix.domain.features.client.model

data class UserData(
    val title: String,
    val saveButton: String,
    var birthDate: String?,
    var email: String,
    var firstName: String,
    var lastName: String,
    var phone: String?,
    var phonePrefix: String,
)

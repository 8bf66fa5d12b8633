/*
 * Holds the display strings for the user data form, where birth date and phone may be absent.
 */
package pl.tallatix.ui.features.menu.account.model

data class UserDataUI(
    val title: String,
    val saveButton: String,
    val birthDate: String?,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val phonePrefix: String,
)

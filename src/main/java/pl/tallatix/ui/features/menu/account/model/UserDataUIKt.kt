/*
 * Maps domain user data to its UI model, copying fields unchanged except the birth date, which it
 * reformats for display.
 */
@file:JvmName("UserDataUIKt")

package pl.tallatix.ui.features.menu.account.model

import pl.tallatix.domain.features.client.model.UserData
import pl.tallatix.ui.utils.formatDottedDate
import pl.tallatix.ui.utils.parseIsoDate

fun UserData.toUserDataUI() =
    UserDataUI(
        title = title,
        saveButton = saveButton,
        // Falls back to the raw value when the date cannot be parsed
        birthDate =
            try {
                // A null birth date skips the helpers and stays null; otherwise the string is
                // parsed and then formatted again.
                birthDate?.let { it.parseIsoDate().formatDottedDate() }
            } catch (e: Exception) {
                // Any exception from parsing or formatting lands here, so the UI never fails on a
                // malformed date.
                birthDate
            },
        email = email,
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        phonePrefix = phonePrefix,
    )

/*
 * Reacts to focus changes on the email field using the shared errorVisible flag. While that flag
 * is false, a call only sets it to true, clearing the error if the field is focused. Once the flag
 * is true, every call recomputes whether the error shows. When the error shows, an analytics
 * form_error event is sent.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import pl.tallatix.ui.validation.ValidationUtils

internal class EmailFieldFocusChange(
    private val email: AddOpinionFormUI.Field.Email,
    private val analytics: WAKAnalytics,
    private val itemId: Int,
    private val errorVisible: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (errorVisible.value) {
            // The error shows only while the field is unfocused and ValidationUtils.validateEmail
            // returns non-null, so focusing the field always hides it; leaving the field with an
            // invalid address shows it.
            email.showErrors.value = !focusState.isFocused &&
                ValidationUtils.validateEmail(email.value) != null

            if (email.showErrors.value) {
                // Maps the form field id to its analytics name
                val fieldName = when (email.id) {
                    "photos" -> "photo"
                    "tourDate" -> "tour_date"
                    "1" -> "rating"
                    "18" -> "text_area"
                    "21" -> "group_type"
                    "23" -> "recommendation_for"
                    "email" -> "mail"
                    "firstName" -> "name"
                    else -> ""
                }
                // Sent on every focus change that leaves the error shown, so repeated blur events
                // can send it more than once.
                analytics.trackPageView(
                    "form_error",
                    "input_error",
                    "feedback",
                    itemId.toLong(),
                    "no_offers",
                    fieldName,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "feedbackForm"
                )
            }
        } else {
            // The first focus change only arms error display, so the user is not warned before
            // they have entered the field.
            if (focusState.isFocused) email.showErrors.value = false
            errorVisible.value = true
        }
    }
}

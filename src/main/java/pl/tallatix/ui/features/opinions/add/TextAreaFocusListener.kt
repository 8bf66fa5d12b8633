/*
 * Reacts to focus changes of a text area. The first event only marks focusedState and clears the
 * error flag if the field gained focus. Later events validate the field and log a form error event
 * whenever its error flag is set. focusedState is shared with the caller and is never reset to
 * false here.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class TextAreaFocusListener(
    private val area: AddOpinionFormUI.Field.TextArea,
    private val analytics: WAKAnalytics,
    private val eventId: Int,
    private val focusedState: MutableState<Boolean>,
) :
    (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (focusedState.value) {
            // An error shows only when a required field is unfocused and shorter than minLength,
            // or shorter than 2 characters when minLength is null; for example, minLength 10 with
            // 4 characters typed gives true after leaving the field.
            val showErrors = !state.isFocused && area.isRequired && area.value.length < (area.minLength ?: 2)
            if (area.showErrors.value != showErrors) {
                area.showErrors.value = showErrors
            }
            // Regaining focus clears the flag, so the event is logged only for events where the
            // field is unfocused and still too short.
            if (area.showErrors.value) {
                analytics.trackPageView(
                    eventName = "form_error",
                    errorType = "input_error",
                    formName = "feedback",
                    formStep = eventId.toLong(),
                    errorName = "no_offers",
                    errorText =
                        when (area.id) {
                            "1" -> "rating"
                            "firstName" -> "name"
                            "email" -> "mail"
                            "tourDate" -> "tour_date"
                            "23" -> "recommendation_for"
                            "21" -> "group_type"
                            "photos" -> "photo"
                            "18" -> "text_area"
                            else -> ""
                        },
                    pageTypeValue = "feedbackForm",
                )
            }
        } else {
            // First focus event: only reset the error state, no validation yet.
            if (state.isFocused) {
                area.showErrors.value = false
            }
            focusedState.value = true
        }
    }
}

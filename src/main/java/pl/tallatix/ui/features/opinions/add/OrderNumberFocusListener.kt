/*
 * Builds the focus-change handler for the order number field. The first event the handler receives
 * only marks the field as touched. Later events decide whether the error is shown. Focus hides the
 * error, and losing focus with an invalid value shows it and reports the error to analytics.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

@Composable
internal inline fun OrderNumberFocusListener(
    number: AddOpinionFormUI.Field.OrderNumber,
    analytics: WAKAnalytics,
    offerId: Int,
    touchedState: MutableState<Boolean>,
): (FocusState) -> Unit = {
    when {
        // The touched flag is shared with the field's other handlers, so it gates validation for
        // every event after the first.
        touchedState.value -> {
            // When it.isFocused is true the error is hidden whatever the value. Otherwise it shows
            // exactly when the value is invalid.
            number.showErrors.value = !it.isFocused && !number.isValid()
            // With the field invalid, each loss of focus sends another event.
            if (number.showErrors.value) {
                analytics.trackPageView(
                    eventName = "form_error",
                    errorType = "input_error",
                    formName = "feedback",
                    formStep = offerId.toLong(),
                    errorName = "no_offers",
                    errorText = when (number.id) {
                        "email" -> "mail"
                        "tourDate" -> "tour_date"
                        "firstName" -> "name"
                        "photos" -> "photo"
                        "18" -> "text_area"
                        "1" -> "rating"
                        "23" -> "recommendation_for"
                        "21" -> "group_type"
                        else -> ""
                    },
                    pageTypeValue = "feedbackForm",
                )
            }
        }

        else -> {
            // A true it.isFocused also clears an error shown before the field was touched.
            if (it.isFocused) number.showErrors.value = false
            // Setting touched here is what lets the next focus change validate the value.
            touchedState.value = true
        }
    }
}

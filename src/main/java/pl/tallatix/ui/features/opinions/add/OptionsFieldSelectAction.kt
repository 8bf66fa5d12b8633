/*
 * Builds the click handler for one option in an options field. It toggles that value in the
 * selection. It then either re-checks the field's error state or, on the first interaction, only
 * marks the field as touched. Finally it runs the field's validator.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

@Composable
internal inline fun OptionsFieldSelectAction(
    options: AddOpinionFormUI.Field.Options,
    value: String,
    analytics: WAKAnalytics,
    offerId: Int,
    touchedState: MutableState<Boolean>,
): () -> Unit = {
    if (options.selectedOptions.contains(value)) options.selectedOptions.remove(value) else {
        // In single-select mode the old choice is cleared before adding, so tapping "B" while "A"
        // is selected leaves only "B". Tapping a selected value removes it, which can leave
        // nothing selected.
        if (options.isSingleSelect) options.selectedOptions.clear()
        options.selectedOptions.add(value)
    }

    if (touchedState.value || options.showErrors.value) {
        // The error is only re-checked once the field is touched or already shows an error. In the
        // else branch both flags are false, so the first tap sets touched to true without showing
        // an error.
        options.showErrors.value = !options.isValid()
        if (options.showErrors.value) {
            // An analytics event is sent on each selection that leaves the field invalid. Its
            // errorText comes from the field id, or is empty for ids not listed.
            analytics.trackPageView(
                eventName = "form_error",
                errorType = "button_radio",
                formName = "feedback",
                formStep = offerId.toLong(),
                errorName = "no_offers",
                errorText = when (options.id) {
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
    } else touchedState.value = !options.showErrors.value
    options.validator?.invoke()
}

/*
 * Handles a new date string by storing it on the field, showing the field's error when the string
 * is empty, logging an analytics form_error for that error, and finally running the field's
 * validator.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class DateFieldValueChange(
    private val date: AddOpinionFormUI.Field.Date,
    private val analytics: WAKAnalytics,
    private val itemId: Int,
    private val errorVisible: MutableState<Boolean>,
    private val inputText: MutableState<String>
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        // A null value is treated as empty, so clearing the date counts the same as entering
        // nothing.
        val text = value.orEmpty()
        date.value = text
        if (text.isEmpty()) errorVisible.value = true
        inputText.value = value.orEmpty()
        // showErrors tracks only emptiness here: for example, an empty string sets it to true and
        // any non-empty date sets it to false.
        date.showErrors.value = inputText.value.isEmpty()
        if (date.showErrors.value) {
            // Maps the form field id to its analytics name
            val fieldName = when (date.id) {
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
            // Fires only while the error is shown; a field id missing from the table above is sent
            // with an empty field name.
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
                "feedbackForm",
            )
        }
        // Runs after all state is updated so the validator sees the new value; it is skipped when
        // no validator is set.
        date.validator?.invoke()
    }
}

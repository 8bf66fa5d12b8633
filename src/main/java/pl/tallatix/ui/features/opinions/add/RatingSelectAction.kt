/*
 * Handles a tap on one rating value. It toggles the shared selection state and copies the result
 * into the form field. It then recomputes the field's error flag and logs a form error event when
 * that flag is set. Finally it starts the bounce animation in the given scope and passes the field
 * id to the caller. The MutableIntState is the UI's copy of the selection, while the field holds
 * the value the form reads.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class RatingSelectAction(
    private val ratingValue: Int,
    private val rating: AddOpinionFormUI.Field.Rating,
    private val analytics: WAKAnalytics,
    private val eventId: Int,
    private val scope: CoroutineScope,
    private val onSelected: (fieldId: String) -> Unit,
    private val selectedRating: MutableIntState,
    private val ratingAnimatable: Animatable<Float, AnimationVector1D>,
) :
    () -> Unit {
    override fun invoke() {
        // Tapping the already selected rating clears it.
        selectedRating.value = if (selectedRating.value == ratingValue) 0 else ratingValue
        // The field is written after the state so both hold the same value; for example, with 3
        // selected, tapping 3 sets both to 0.
        rating.selectedRating = selectedRating.value
        // Zero means nothing is selected, so a required field shows an error only once its rating
        // has been cleared.
        rating.showErrors.value = rating.isRequired && rating.selectedRating == 0
        if (rating.showErrors.value) {
            // The field id is mapped to an error label, and ids outside the list fall to the else
            // branch.
            analytics.trackPageView(
                eventName = "form_error",
                errorType = "input_error",
                formName = "feedback",
                formStep = eventId.toLong(),
                errorName = "no_offers",
                errorText =
                    when (rating.id) {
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
        // launch returns at once, so onSelected runs before the animation finishes.
        scope.launch { animateRating(animatable = ratingAnimatable) }
        onSelected(rating.id)
    }
}

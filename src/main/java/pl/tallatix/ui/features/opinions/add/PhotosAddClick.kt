/*
 * Builds the click handler for adding photos, capped at ten entries in the photos list. Below the
 * cap it logs a click event, calls onAddPhoto and clears selectedPhoto. At the cap it stores the
 * form's tooManyFiles message in selectedPhoto instead.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

@Composable
internal inline fun PhotosAddClick(
    photos: AddOpinionFormUI.Field.Photos,
    analytics: WAKAnalytics,
    offerId: Int,
    noinline onAddPhoto: () -> Unit,
    ui: AddOpinionFormUI?,
): () -> Unit = {
    if (photos.photos.size < 10) {
        // The click is only tracked when adding is allowed. With nine photos it is logged; with
        // ten nothing is sent.
        analytics.trackDetailedEvent(
            eventName = "form_click",
            formNameValue = "feedback",
            formStepValue = offerId.toLong(),
            clickTypeValue = "button_secondary",
            clickNameValue = "wybierz_zdjecia",
            clickTextValue = "",
            sectionNameValue = "feedbackForm",
            buttonStateValue = "active",
            buttonErrorValue = "no_error",
        )
        onAddPhoto()
        // Clearing selectedPhoto here removes a "too many files" message left by an earlier click.
        photos.selectedPhoto.value = null
    } else photos.selectedPhoto.value = ui?.photoErrors?.tooManyFiles
}

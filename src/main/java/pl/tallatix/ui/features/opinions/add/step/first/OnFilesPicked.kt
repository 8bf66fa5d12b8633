/*
 * Handles images the user picks for the opinion. Each picked uri is checked for an allowed
 * extension and then for already being attached. The files that pass go through
 * CheckImagesForOpinionUseCase, and the accepted ones are appended to the Photos field of the
 * loaded form. Error messages for every rejected case are gathered, written into the field's
 * selectedPhoto as lines of text and reported to analytics. The work runs on the IO dispatcher
 * inside viewModelScope and changes the form object in formState in place.
 */
package pl.tallatix.ui.features.opinions.add.step.first

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

/**
 * Matched case-insensitively after a dot, so IMG.JPEG passes and photo.gif fails.
 */
private val allowedExtensions = listOf("jpg", "jpeg", "png", "bmp")

internal fun AddOpinionStepFirstViewModel.onFilesPicked(uris: List<Uri>, resolver: ContentResolver) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            checkPickedFiles(uris, resolver)
        }
    }
}

/**
 * Looks only in the first section, and gives null when the form is not loaded or that section has
 * no Photos field.
 */
private fun AddOpinionFormUI?.photosField(): AddOpinionFormUI.Field.Photos? =
    this?.fields?.get(0)?.filterIsInstance<AddOpinionFormUI.Field.Photos>()?.firstOrNull()

private suspend fun AddOpinionStepFirstViewModel.checkPickedFiles(uris: List<Uri>, resolver: ContentResolver) {
    val currentPhotos = formStateFlow.value.successValue?.photosField()?.photos ?: listOf()
    // A set, so a message appears once even when several files fail the same way.
    val existingFiles = mutableSetOf<String?>()

    // Each file is checked for its extension first, then for being already attached
    uris.filter { uri ->
        val cursor = resolver.query(uri, null, null, null, null)
        val name = if (cursor != null) {
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            val displayName: String = cursor.getString(nameIndex)
            cursor.close()
            displayName
        } else {
            ""
        }

        // Because of &&, the duplicate check runs only for files with an allowed extension, so
        // each file adds at most one of these two messages. Duplicates are judged against photos
        // attached before this pick, not against other files in the same batch.
        allowedExtensions.any { ext ->
            name.endsWith(".$ext", ignoreCase = true)
        }.also { valid ->
            if(!valid) {
                existingFiles.add(formStateFlow.value.successValue?.photoErrors?.invalidFileExtension)
            }
        } && currentPhotos.any { it.startsWith(name) }.not().also { notExists ->
            if (!notExists) {
                existingFiles.add(formStateFlow.value.successValue?.photoErrors?.fileExists)
            }
        }
    }.also { files ->
        val (filteredPhotos, isMaxSizeExceeded) = checkImagesForOpinionUseCase(files.map { it.toString() })
        if (isMaxSizeExceeded) {
            existingFiles.add(formStateFlow.value.successValue?.photoErrors?.maxFileSize)
        }

        // At most 10 photos can be attached in total
        if(filteredPhotos.size > 10-currentPhotos.size) {
            existingFiles.add(formStateFlow.value.successValue?.photoErrors?.tooManyFiles)
        }

        // update returns the same instance, so the StateFlow sees an equal value and does not
        // emit. The change reaches observers only through the mutated photos list and
        // selectedPhoto.
        formState.update {
            it.successValue.photosField()?.photos?.addAll(filteredPhotos.take(10-currentPhotos.size))
            it.successValue.photosField()?.selectedPhoto?.value = existingFiles.toList().joinToString("\n")
            if (existingFiles.isNotEmpty()) {
                val photoType =
                    when (it.successValue.photosField()?.photos?.isEmpty()) {
                        true -> "first"
                        else -> "additional"
                    }
                // Maps the Photos field id to an analytics key, sent as errorText, and gives an
                // empty key when the id matches none of those listed.
                val keyName = when (it.successValue.photosField()?.id) {
                    "tourDate" -> "tour_date"
                    "23" -> "recommendation_for"
                    "21" -> "group_type"
                    "1" -> "rating"
                    "18" -> "text_area"
                    "firstName" -> "name"
                    "email" -> "mail"
                    "photos" -> "photo"
                    else -> ""
                }

                firebaseAnalytics.trackPageView(
                    eventName = "form_error",
                    errorType = "file_error",
                    formName = "feedback",
                    formStep = 1L,
                    errorName = "no_offers",
                    errorText = keyName,
                    pageTypeValue = "feedbackForm"
                )
            }
            it
        }
    }
}

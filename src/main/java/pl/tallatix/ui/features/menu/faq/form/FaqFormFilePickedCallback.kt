/*
 * Handles the Uri chosen as the FAQ form attachment. It checks the content type against the
 * allowed list and records the file's name and Uri in the Compose states. Files over the size
 * limit are rejected, and images of other allowed types are sent to the view model for scaling.
 * Error texts come from the loaded form, so while formState has no value available the error state
 * is set to null.
 */
package pl.tallatix.ui.features.menu.faq.form

import android.content.Context
import com.garlaro.android.arch.ui.OperationState
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.launchInCoroutineScope
import pl.tallatix.ui.features.menu.faq.model.FaqFormUI

class FaqFormFilePickedCallback(
    private val context: Context,
    private val mimeTypes: Array<String>,
    private val model: FaqFormViewModel,
    private val fileErrorState: MutableState<String?>,
    private val fileNameState: MutableState<String?>,
    private val selectedUriState: MutableState<Uri?>,
    private val formState: State<OperationState<FaqFormUI>>,
) : (Uri?) -> Unit {

    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes, so a file of 5,242,881 bytes is rejected.
     */
    private val maxFileSizeBytes = 5 * 1024 * 1024

    /**
     * Reads DISPLAY_NAME from the first row. Any null result (no cursor, an empty cursor or a null
     * name) falls back to the Uri's last path segment.
     */
    private fun displayName(uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            ?: uri.lastPathSegment

    override fun invoke(uri: Uri?) {
        // A null Uri leaves every state untouched.
        if (uri != null) {

            val mimeType: String? = context.contentResolver.getType(uri)

            // A null type is never in the array, so content whose type cannot be resolved gets the
            // extension error.
            when (mimeType) {
                in mimeTypes -> {
                    fileErrorState.value = null
                    fileNameState.value = displayName(uri)
                    // Must be set before the size check, which reads the Uri back from this state.
                    selectedUriState.value = uri

                    // PDF, JPEG and HEIC files are only size-checked; other images get scaled.
                    when (mimeType) {
                        "application/pdf", "image/jpeg", "image/heic" -> {
                            model.run {
                                if (checkImagesForFaqUseCase.getFileSize(selectedUriState.value!!.toString()) > maxFileSizeBytes) {
                                    // Rejection clears the name and the Uri, so the form is left
                                    // with no attachment.
                                    fileNameState.value = ""
                                    selectedUriState.value = null
                                    fileErrorState.value =
                                        formState.value.valueIfAvailable?.chooseFileSizeError
                                }
                            }
                        }
                        else -> {
                            // The scaling runs under imageScaleRequests, and the name and Uri set
                            // above stay in place.
                            model.launchInCoroutineScope(
                                model.imageScaleRequests,
                                { model.mainNavigationDispatcher },
                                { model.errorDetailsProvider },
                            ) {
                                model.checkImagesForFaqUseCase.scaleImage(uri.toString())
                            }
                        }
                    }
                }
                else -> {
                    fileErrorState.value =
                        formState.value.valueIfAvailable?.chooseFileExtensionError
                }
            }
        }
    }
}

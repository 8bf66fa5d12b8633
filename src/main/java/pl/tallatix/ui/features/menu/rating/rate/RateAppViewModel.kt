/*
 * Backs a feedback screen where the user picks images from content Uris and sends a rating with a
 * description. checkFiles filters the picked Uris by display name, passes the survivors to
 * checkImagesForOpinionUseCase and stores (display name, returned path) pairs in selectedFiles,
 * adding warning keys along the way. onOpinionSend later reads those paths, Base64-encodes their
 * bytes and submits them with the form, so files must be checked before sending for any to be
 * attached. Success sets opinionSent, and each failure adds a retryable entry to errors.
 */
package pl.tallatix.ui.features.menu.rating.rate

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.tallatix.domain.common.model.FileToSend
import pl.tallatix.domain.features.menu.faq.SendFeedbackFormUseCase
import pl.tallatix.domain.features.menu.faq.model.FeedbackForm
import pl.tallatix.domain.features.opinion.image.check.CheckImagesForOpinionUseCase
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.RemoteConfigKeys

@HiltViewModel
class RateAppViewModel @Inject constructor(
    state: SavedStateHandle,
    val mainNavigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
    private val sendFeedbackFormUseCase: SendFeedbackFormUseCase,
    private val externalContentResolver: ExternalContentResolver,
    private val checkImagesForOpinionUseCase: CheckImagesForOpinionUseCase
) : ViewModel() {

    private val errorsMutable = mutableListStateFlow<ErrorWithRetryFunction>()
    val errors = errorsMutable.asStateFlow()

    private val opinionSentMutable = MutableStateFlow(false)
    val opinionSent = opinionSentMutable.asStateFlow()

    private val sendingMutable = newOperationStateFlow<Unit>()
    val sending = sendingMutable.asStateFlow()

    private val selectedFileNamesMutable = mutableListStateFlow<Pair<String, String>>()
    val selectedFiles = selectedFileNamesMutable.asStateFlow()

    private val warningsMutable = mutableListStateFlow<String>()
    val warnings = warningsMutable.asStateFlow()

    /**
     * Takes DISPLAY_NAME from the first row of the query cursor and closes it. Returns an empty
     * string when the query gives no cursor.
     */
    private fun resolveDisplayName(uri: Uri, resolver: ContentResolver): String {
        resolver.query(uri, null, null, null, null)?.run {
            val nameIndex = getColumnIndex(OpenableColumns.DISPLAY_NAME)
            moveToFirst()
            val name = getString(nameIndex)
            close()
            return name
        } ?: return ""
    }

    /**
     * A key already in the list is skipped, so picking several unsupported files shows one warning
     * per kind.
     */
    private fun addWarning(remoteConfigKey: String) {
        warningsMutable.update {
            if (!it.contains(remoteConfigKey)) {
                it.add(remoteConfigKey)
            }
            it
        }
    }

    private suspend fun filterAndCheckFiles(files: List<Uri>, resolver: ContentResolver) {
        // Keep only images with a supported extension that are not selected yet
        val availableFiles = files.filter {
            // The name is resolved once here and again in the update below, so each kept Uri is
            // queried twice.
            val displayName = resolveDisplayName(it, resolver)
            // Case-insensitive suffix match, so "PHOTO.JPG" is accepted.
            if (listOf("jpg", "jpeg", "png", "bmp").none { extension -> displayName.endsWith(extension, ignoreCase = true) }) {
                addWarning(RemoteConfigKeys.Q)
                false
            } else if (selectedFiles.value.none { file -> file.second.contains(displayName) }) {
                true
            } else {
                addWarning(RemoteConfigKeys.P)
                false
            }
        }
        // The use case gets the Uri strings of the kept files and returns paths plus a flag that
        // adds warning R.
        val (ids, remoteConfigKey) = checkImagesForOpinionUseCase(availableFiles.map { it.toString() })
        if (remoteConfigKey) {
            addWarning(RemoteConfigKeys.R)
        }
        // At most 10 files can be selected in total
        if (ids.size > (10 - selectedFiles.value.size)) {
            addWarning(RemoteConfigKeys.S)
        }
        // Each path is paired with the first local name whose part before the first dot starts its
        // last segment. Example: "photo.jpg" matches ".../photo_12.jpg".
        selectedFileNamesMutable.update { selected ->
            val filenames = availableFiles.map { resolveDisplayName(it, resolver) }
            // Pair each returned path with the local file name its last segment starts with
            selected.addAll(
                ids
                    .take(10 - selected.size)
                    .map { id -> filenames.first { id.split("/").last().startsWith(it.split(".").first()) }.run { this to id } }
            )
            selected
        }
    }

    fun checkFiles(files: List<Uri>, resolver: ContentResolver) {
        viewModelScope.launch {
            // The cursor queries and the use case call run on the IO dispatcher, not the main
            // thread.
            withContext(Dispatchers.IO) {
                filterAndCheckFiles(files, resolver)
            }
        }
    }

    /**
     * Marks the opinion as sent without submitting a form.
     */
    fun onHighestOpinionSet() {
        viewModelScope.launch {
            opinionSentMutable.emit(true)
        }
    }

    fun onOpinionSend(opinionSet: Int, description: String) {
        launchInCoroutineScope(
            sendingMutable,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            { err ->
                errorsMutable.update {
                    // The retry entry calls onOpinionSend again with the same rating and
                    // description.
                    it.add(ErrorWithRetryFunction(err) { onOpinionSend(opinionSet, description) })
                    it
                }
            },
            block = {
                val files = selectedFiles.value.map {
                    // Each stored path is opened as a file Uri and read whole into memory, then
                    // encoded as Base64 without line breaks.
                    val base64data = Base64.encodeToString(
                        externalContentResolver.openInputStream(Uri.fromFile(File(it.second)).toString())?.use { stream -> stream.readBytes() },
                        Base64.NO_WRAP
                    )
                    // The display name from the pair goes with the encoded data.
                    FileToSend(base64data, it.first)
                }
                sendFeedbackFormUseCase(FeedbackForm(description, opinionSet, files))
                opinionSentMutable.emit(true)
            }
        )
    }

    /** The dispatcher the screen navigates with. */
    val navigationDispatcher: MainNavigationDispatcher get() = mainNavigationDispatcher

    /**
     * Leaves the screen through the same dispatcher that navigationDispatcher exposes.
     */
    fun goBack() = mainNavigationDispatcher.navigateBack()
}

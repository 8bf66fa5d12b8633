/*
 * Backs the FAQ form screen. On creation it loads the form definition into loadRequests as a
 * FaqFormUI and records a page visit. A send becomes a FaqFormSendRequest run under
 * pendingUploads. The subject list comes from the saved navigation arguments as (id, label) pairs:
 * the screen shows the labels, and sending maps the chosen label back to its id. Its dispatcher,
 * error provider and use cases are public so the file-pick callback and the send request can reach
 * them. Failed sends collect in formFlow, each with a function that repeats the same send.
 */
package pl.tallatix.ui.features.menu.faq.form

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import kotlinx.coroutines.flow.update
import android.net.Uri
import java.io.Serializable
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.asStateFlow
import pl.tallatix.domain.features.menu.faq.CheckImagesForFaqUseCase
import pl.tallatix.domain.features.menu.faq.GetFaqFormUseCase
import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.menu.faq.common.PairListWrapper
import pl.tallatix.ui.features.menu.faq.model.FaqFormUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class FaqFormViewModel @Inject constructor(
    state: SavedStateHandle,
    val mainNavigationDispatcher: MainNavigationDispatcher,
    val errorDetailsProvider: ErrorDetailsProvider,
    val getFaqFormUseCase: GetFaqFormUseCase,
    val externalContentResolver: ExternalContentResolver,
    val checkImagesForFaqUseCase: CheckImagesForFaqUseCase,
) : ViewModel() {

    private val mutableFormFlow = mutableListStateFlow<ErrorWithRetryFunction>()

    val formFlow = mutableFormFlow.asStateFlow()

    // Reads the required navigation argument the same way generated navigation args do.
    val dropDownList: List<Pair<String, String>> = run {
        // Throws during construction, so the view model cannot be created without this argument.
        if (!state.contains("dropDownList")) {
            throw IllegalArgumentException("Required argument \"dropDownList\" is missing and does not have an android:defaultValue")
        }
        // Checks the PairListWrapper class itself, not the stored value.
        if (!Parcelable::class.java.isAssignableFrom(PairListWrapper::class.java) &&
            !Serializable::class.java.isAssignableFrom(PairListWrapper::class.java)
        ) {
            throw UnsupportedOperationException(
                PairListWrapper::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val wrapper = state.get<PairListWrapper>("dropDownList")
            ?: throw IllegalArgumentException("Argument \"dropDownList\" is marked as non-null but was passed a null value")
        // The cast is unchecked because of erasure, so a non-Pair element fails here but wrong
        // component types do not. The first String is the id and the second is the label.
        wrapper.pairs.map { it as Pair<String, String> }
    }

    /**
     * Builds a new list on each call, in dropDownList order. For example, [("7", "Returns")] gives
     * ["Returns"].
     */
    fun getDropDownLabels(): ArrayList<String> = ArrayList(dropDownList.map { it.second })

    val loadRequests = newOperationStateFlow<FaqFormUI>()

    val loadRequestsFlow = loadRequests.asStateFlow()

    val pendingUploads = newOperationStateFlow<Unit>()

    val pendingUploadsFlow = pendingUploads.asStateFlow()

    /**
     * Holds the state of image scaling started by the file-pick callback.
     */
    val imageScaleRequests = newOperationStateFlow<String?>()

    val imageScaleRequestsFlow = imageScaleRequests.asStateFlow()

    init {
        launchInCoroutineScope(
            loadRequests,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
        ) {
            // Copies the use case result field by field into UI types and converts the agreement
            // to formatted text.
            getFaqFormUseCase().run {
                FaqFormUI(
                    title,
                    phoneNumberPrefix,
                    brand,
                    chooseFileButton,
                    chooseFileButtonDescription,
                    chooseFileExtensionError,
                    chooseFileSizeError,
                    agreement.toFormattedTextUI(),
                    rodoText,
                    sendButtonText,
                    items.map { item ->
                        FaqFormUI.FaqFormItemUI(
                            item.title,
                            item.inputDescription,
                            item.placeholderValue,
                            item.errorMessage,
                            item.type,
                            item.isRequired,
                            item.minLength,
                        )
                    }.toImmutableList(),
                )
            }.also {
                // Runs only after the FaqFormUI is built, so a load that fails records no visit.
                WAKTracking.trackPageVisit("faq_form")
            }
        }
    }

    /** The dispatcher the form's links and back action use. */
    val navigationDispatcher: MainNavigationDispatcher get() = mainNavigationDispatcher

    /**
     * Sends the form with its attachment (Base64) and the id of the chosen subject; success goes
     * back to the help page with SEND_SUCCESSFUL, a failure is queued with a retry.
     */
    fun sendFaqForm(
        clientFullName: String,
        email: String,
        phoneNumber: String,
        orderId: String,
        questionContent: String,
        attachmentUri: Uri?,
        subject: String,
    ) {
        // Progress goes to pendingUploads. The error lambda appends the error to the list, with a
        // retry that calls this method again with the same arguments, attachment included.
        launchInCoroutineScope(
            pendingUploads,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            { error ->
                mutableFormFlow.update { errors ->
                    errors.add(ErrorWithRetryFunction(error) {
                        sendFaqForm(clientFullName, email, phoneNumber, orderId, questionContent, attachmentUri, subject)
                    })
                    errors
                }
            }
        ) {
            FaqFormSendRequest(this, clientFullName, email, orderId, phoneNumber, questionContent, attachmentUri, subject).send()
        }
    }
}

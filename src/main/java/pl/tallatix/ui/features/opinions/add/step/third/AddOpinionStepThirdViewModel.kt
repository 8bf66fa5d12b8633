/*
 * Holds the last step of an opinion form. It takes the form passed as a navigation argument and
 * decides whether the form may be sent. It then turns the form into answers, files and separate
 * fields for SendOpinionUseCase. The agreements' isLongExpanded flags are mutable state that is
 * read again on every check. checkAllAgreements and checkIfAllChecked keep the "all agreements"
 * flag in step with those flags and then call onFormChanged to recompute validity. onFormSend runs
 * through launchInCoroutineScope with sendingFlow, and each failure appends an error whose retry
 * calls onFormSend again.
 */
package pl.tallatix.ui.features.opinions.add.step.third

import android.net.Uri
import android.os.Parcelable
import android.util.Base64
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.tallatix.domain.common.model.FileToSend
import pl.tallatix.domain.features.opinion.add.SendOpinionUseCase
import pl.tallatix.domain.features.opinion.add.model.OpinionAnswer
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class AddOpinionStepThirdViewModel @Inject constructor(
    state: SavedStateHandle,
    val mainNavigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
    private val sendOpinionUseCase: SendOpinionUseCase,
    private val externalContentResolver: ExternalContentResolver
) : ViewModel() {

    /**
     * Assigned in the init block below, which must stay above the property initializers that read
     * form, because Kotlin runs initializers and init blocks in textual order.
     */
    private val formState: MutableStateFlow<AddOpinionFormUI>

    // Reads the required "form" navigation argument from the saved state.
    init {
        if (!state.contains("form")) {
            throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
        }
        // AddOpinionFormUI is a fixed class, so this check gives the same result on every run; it
        // throws only if the class implements neither interface.
        if (!Parcelable::class.java.isAssignableFrom(AddOpinionFormUI::class.java) &&
            !Serializable::class.java.isAssignableFrom(AddOpinionFormUI::class.java)
        ) {
            throw UnsupportedOperationException(
                AddOpinionFormUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A stored null is rejected as well as a missing key, so formState always starts with a
        // real form.
        val formArg = state.get<AddOpinionFormUI>("form")
            ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value")
        formState = MutableStateFlow(formArg)
    }

    val form = formState.asStateFlow()

    private val formValidFlow = MutableStateFlow(false)
    val formValid = formValidFlow.asStateFlow()

    private val allAgreementsCheckedFlow = MutableStateFlow(false)
    val allAgreementsChecked = allAgreementsCheckedFlow.asStateFlow()

    /**
     * Passed to launchInCoroutineScope in onFormSend as the state of the send operation.
     */
    private val sendingFlow = newOperationStateFlow<Unit>()
    val sending = sendingFlow.asStateFlow()

    /**
     * The update in onFormSend adds to this same list instance and returns it, so the change
     * reaches observers through the snapshot list rather than as a new StateFlow value.
     */
    private val errorFlow: MutableStateFlow<SnapshotStateList<ErrorWithRetryFunction>> = mutableListStateFlow()
    val errors = errorFlow.asStateFlow()

    /**
     * Runs after formState exists, so validity and the "all" flag are computed once from the
     * incoming form; a form whose agreements all have isLongExpanded true starts with
     * allAgreementsChecked true.
     */
    init {
        onFormChanged()

        viewModelScope.launch {
            allAgreementsCheckedFlow.emit(form.value.agreements.all { it.isLongExpanded.value })
        }
    }

    fun checkAllAgreements(checked: Boolean) {
        // The "all" box checks or unchecks every agreement.
        form.value.agreements.forEach { it.isLongExpanded.value = checked }
        // The flag is emitted in a coroutine, while the agreement flags above change at once.
        viewModelScope.launch {
            allAgreementsCheckedFlow.emit(checked)
        }
        onFormChanged()
    }

    /**
     * After one agreement changed: the "all" box follows whether every agreement is checked.
     */
    fun checkIfAllChecked() {
        val allChecked = form.value.agreements.all { it.isLongExpanded.value }
        viewModelScope.launch {
            allAgreementsCheckedFlow.emit(allChecked)
        }
        onFormChanged()
    }

    /**
     * The form is valid only if every field of the third group reports isValid and no required
     * agreement is unchecked, except as noted below. For example, with required agreement 126
     * unchecked and a photo in any field, the result is false; with no photos anywhere, it is
     * true.
     */
    fun onFormChanged() {
        viewModelScope.launch {
            val formValue = form.value
            // fields is a list of groups, and index 2 requires at least three groups.
            val thirdFieldsGroupValid = formValue.fields[2].all { it.isValid() }
            val isValid = formValue.agreements.all {
                if (!it.isLongExpanded.value && it.isRequired) {
                    // A required agreement with id 126 may stay unchecked as long as no field has photos.
                    if (it.agreementId != 126) {
                        false
                    } else {
                        formValue.fields.flatten().none {
                            it.hasPhotos()
                        }
                    }
                } else {
                    true
                }
            }
            formValidFlow.emit(thirdFieldsGroupValid && isValid)
        }
    }

    fun onFormSend() {
        launchInCoroutineScope(
            sendingFlow, { mainNavigationDispatcher },
            { errorDetailsProvider }, { errorDetails: ErrorDetails ->
                errorFlow.update {
                    // The retry rebuilds the whole request from the current formState.
                    it.add(ErrorWithRetryFunction(errorDetails) { onFormSend() })
                    it
                }
            }
        ) {
            val formValue = formState.value
            // The photos field is looked up in the first group only, and the cast requires it to
            // be present there.
            val photosField = formValue.fields.first().firstOrNull { it.id == "photos" } as AddOpinionFormUI.Field.Photos
            // files stays null rather than empty when no photo was chosen.
            val files: MutableList<FileToSend>? = if (photosField.photos.isEmpty()) {
                null
            } else {
                mutableListOf()
            }
            files?.addAll(photosField.photos.map {
                // Each photo path is made into a file URI, read fully into memory and
                // Base64-encoded without line breaks; name carries the resolver's MIME type, or an
                // empty string if it gives none.
                FileToSend(
                    content = Base64.encodeToString(externalContentResolver.openInputStream(Uri.fromFile(File(it)).toString())?.use { stream -> stream.readBytes() }, Base64.NO_WRAP),
                    name = externalContentResolver.getMimeType(Uri.fromFile(File(it)).toString()).orEmpty()
                )
            })
            val answers = mutableListOf<OpinionAnswer>()
            // These ids are sent as their own parameters below or as files, so they are kept out
            // of answers.
            val notInterestedField = listOf(
                "orderNumber", "tourDate", "email", "firstName", "photos"
            )
            formValue.fields.forEach { group ->
                group.filter {
                    it.id !in notInterestedField
                }.forEach { field ->
                    val answerId = field.id
                    var text: String? = null
                    var option: Int? = null
                    var score: Int? = null
                    when (field) {
                        is AddOpinionFormUI.Field.Date -> {
                            text = field.value
                            option = if (text.isNotEmpty()) answerId.toInt() else null
                        }
                        is AddOpinionFormUI.Field.TextArea -> {
                            text = field.value
                            option = if (text.isNotEmpty()) answerId.toInt() else null
                        }
                        is AddOpinionFormUI.Field.Input -> {
                            text = field.value
                            option = if (text.isNotEmpty()) answerId.toInt() else null
                        }
                        is AddOpinionFormUI.Field.Email -> {
                            text = field.value
                            option = if (text.isNotEmpty()) answerId.toInt() else null
                        }
                        is AddOpinionFormUI.Field.OrderNumber -> {
                            // This is reached only for an OrderNumber field whose id is not
                            // "orderNumber". The text drops the first three characters, while the
                            // option checks the full value.
                            text = field.value.substring(3)
                            option = if (field.value.isNotEmpty()) answerId.toInt() else null
                        }
                        is AddOpinionFormUI.Field.Photos -> {

                        }
                        is AddOpinionFormUI.Field.Rating -> {
                            // A rating of 4 on field "9" gives OpinionAnswer(null, 9, 4), and a
                            // rating of 0 gives no answer.
                            score = field.selectedRating
                            option = if (field.selectedRating > 0) answerId.toInt() else null
                        }
                        is AddOpinionFormUI.Field.Options -> {
                            // Selected options ["a", "b"] are sent as the text "a,b".
                            text = field.selectedOptions.joinToString(",")
                            option = if (text.isNotEmpty()) answerId.toInt() else null
                        }
                    }
                    if (option != null)
                        answers.add(OpinionAnswer(text, option, score))
                }
            }

            // Only checked agreements are sent. orderNumber, email and firstName come from the
            // last group and tourDate from the first, and each cast requires that field to be
            // there. orderNumber becomes null when its value is not a whole number.
            sendOpinionUseCase.execute(
                selectedAgreements = formValue.agreements.filter {
                    it.isLongExpanded.value
                }.map { it.agreementId },
                orderNumber = (formValue.fields.last().firstOrNull {
                    it.id == "orderNumber"
                } as AddOpinionFormUI.Field.OrderNumber).value.toIntOrNull(),
                objectId = formValue.objectId,
                countryId = formValue.countryId,
                value = answers,
                date = (formValue.fields.first().firstOrNull {
                    it.id == "tourDate"
                } as AddOpinionFormUI.Field.Date).value,
                email = (formValue.fields.last().firstOrNull {
                    it.id == "email"
                } as AddOpinionFormUI.Field.Email).value,
                firstName = (formValue.fields.last().firstOrNull {
                    it.id == "firstName"
                } as AddOpinionFormUI.Field.Input).value,
                offerType = formValue.offerType,
                files = files
            )
        }
    }

}

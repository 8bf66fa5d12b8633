/*
 * Holds the second step's form state. It reads the form from the saved state under
 * "opinionAddForm" and exposes both the form and a validity flag as read-only flows. navigateNext
 * forwards the current form under the key "form", which is the key the third step's arguments
 * read. The validity flag starts false, and onFormChange recomputes it; the init block calls
 * onFormChange once so the first value reflects the incoming form.
 */
package pl.tallatix.ui.features.opinions.add.step.second

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class AddOpinionStepSecondViewModel @Inject constructor(
    state: SavedStateHandle,
    val mainNavigationDispatcher: MainNavigationDispatcher,
    errorDetailsProvider: ErrorDetailsProvider
) : ViewModel() {

    private val formState: MutableStateFlow<AddOpinionFormUI>
    val form: StateFlow<AddOpinionFormUI>

    private val formValid: MutableStateFlow<Boolean>
    val isFormValid: StateFlow<Boolean>

    init {
        // These checks mirror fromBundle in the fragment arguments, so a missing key, an
        // unsupported form type or a null value fails here as it would there.
        if (!state.contains("opinionAddForm")) {
            throw IllegalArgumentException("Required argument \"opinionAddForm\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(AddOpinionFormUI::class.java) &&
            !Serializable::class.java.isAssignableFrom(AddOpinionFormUI::class.java)) {
            throw UnsupportedOperationException(AddOpinionFormUI::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        val opinionAddForm = state.get<AddOpinionFormUI>("opinionAddForm")
            ?: throw IllegalArgumentException("Argument \"opinionAddForm\" is marked as non-null but was passed a null value")
        formState = MutableStateFlow(opinionAddForm)
        form = formState.asStateFlow()
        formValid = MutableStateFlow(false)
        isFormValid = formValid.asStateFlow()
        onFormChange()
    }

    fun navigateNext() {
        val value = form.value
        val bundle = Bundle()
        // Parcelable is preferred, and Serializable is used only when the form type is not
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddOpinionFormUI::class.java)) {
            bundle.putParcelable("form", value as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(AddOpinionFormUI::class.java)) {
                throw UnsupportedOperationException(AddOpinionFormUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("form", value as Serializable)
        }
        // Navigation action to the next step, which reads the form from the "form" argument
        mainNavigationDispatcher.navigate(2131361797, bundle)
    }

    /**
     * Validity depends only on the field group at index 1: it is true when every field there
     * reports isValid. An empty group counts as valid, because all returns true on an empty
     * collection. The result is emitted inside a coroutine, so isFormValid may update after this
     * call returns.
     */
    fun onFormChange() {
        viewModelScope.launch {
            val fieldsValid = formState.value.fields[1].all { it.isValid() }
            formValid.emit(fieldsValid)
        }
    }
}

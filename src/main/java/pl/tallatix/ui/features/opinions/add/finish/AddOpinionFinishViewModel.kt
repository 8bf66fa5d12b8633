/*
 * Reads the required "form" argument from the saved state handle during construction and exposes
 * that form's success message as a read-only state flow. The screen reads the public navigation
 * dispatcher directly to leave the flow. Construction throws if the argument is missing, if it is
 * null, or if the form type is neither Parcelable nor Serializable. These checks repeat the ones
 * in the bundle-based argument parser.
 */
package pl.tallatix.ui.features.opinions.add.finish

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class AddOpinionFinishViewModel @Inject constructor(
  state: SavedStateHandle,
  val mainNavigationDispatcher: MainNavigationDispatcher,
  errorDetailsProvider: ErrorDetailsProvider
) : ViewModel() {

  private val mutableState: MutableStateFlow<AddOpinionFormUI.SuccessMessage>

  val state: StateFlow<AddOpinionFormUI.SuccessMessage>

  init {
    if (!state.contains("form")) {
      throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
    }
    if (!Parcelable::class.java.isAssignableFrom(AddOpinionFormUI::class.java) &&
        !Serializable::class.java.isAssignableFrom(AddOpinionFormUI::class.java)) {
      throw UnsupportedOperationException(AddOpinionFormUI::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    val form = state.get<AddOpinionFormUI>("form")
      ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value")
    // Nothing in this class writes to mutableState after this point, so the flow keeps this
    // initial message.
    mutableState = MutableStateFlow(value = form.successFullMessage)
    // Only the read-only view is exposed, so the screen cannot change the message.
    this.state = mutableState.asStateFlow()
  }

}

/*
 * Exposes the slides screen's arguments and two orientation flags to its UI. The media list, start
 * position and back-to-gallery flag are read from the saved navigation arguments at construction.
 * A missing or null argument throws there. The fragment feeds rotationEnabled with the system
 * auto-rotate setting, while lockOrientation starts locked.
 */
package pl.tallatix.ui.features.media.slides

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import javax.inject.Inject

@HiltViewModel
class MediaSlidesViewModel @Inject constructor(
    state: SavedStateHandle,
    val navigationDispatcher: MainNavigationDispatcher,
    errorDetailsProvider: ErrorDetailsProvider
) : ViewModel() {

    val lockOrientation = MutableStateFlow(true)
    val lockOrientationFlow = lockOrientation.asStateFlow()

    /**
     * Stays false until the fragment reports the setting from its onCreate.
     */
    val rotationEnabled = MutableStateFlow(false)
    val rotationEnabledFlow = rotationEnabled.asStateFlow()

    val media = MediaSlidesFragmentArgs.fromSavedStateHandle(state).media
        .toList()
        .toImmutableList()

    val initialPosition = MediaSlidesFragmentArgs.fromSavedStateHandle(state).initialPosition

    val backToGallery = MediaSlidesFragmentArgs.fromSavedStateHandle(state).backToGallery

    fun onAccelerometerRotationEnabledChanged(isEnabled: Boolean) {
        viewModelScope.launch {
            rotationEnabled.emit(isEnabled)
        }
    }

    // Unlocks the orientation for five seconds, then locks it again
    fun lockOrientationListener() {
        // Each call starts its own coroutine and none cancels another: after calls at 0 s and 3 s,
        // the lock returns at 5 s, then is set again at 8 s.
        viewModelScope.launch {
            lockOrientation.emit(false)
            delay(5000)
            lockOrientation.emit(true)
        }
    }
}

/*
 * When the field has lost focus, hides the keyboard and the suggestions right away, then clears
 * focus half a second later. While the field still has focus, it does nothing.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun KeyboardHideEffect(
    controller: SoftwareKeyboardController?,
    manager: FocusManager,
    hasFocus: State<Boolean>,
    showSuggestions: MutableState<Boolean>
) {
    if (!hasFocus.value) {
        controller?.hide()
        showSuggestions.value = false
        // Suspends the calling coroutine, so if that coroutine is cancelled here, clearFocus is
        // skipped.
        delay(500)
        manager.clearFocus()
    }
}

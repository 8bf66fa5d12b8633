/*
 * Turns a focus-change listener into a callback that fires only when the reported state is
 * unfocused.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.ui.focus.FocusState

internal class BlurCallback(private val onFocusLost: () -> Unit) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        if (!focusState.isFocused) {
            onFocusLost()
        }
    }
}

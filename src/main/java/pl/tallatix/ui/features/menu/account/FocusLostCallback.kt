package pl.tallatix.ui.features.menu.account

import androidx.compose.ui.focus.FocusState

internal class FocusLostCallback(private val onFocusLost: () -> Unit) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // onFocusLost runs only when focus is lost; other changes are ignored.
        if (!focusState.isFocused) {
            onFocusLost()
        }
    }
}

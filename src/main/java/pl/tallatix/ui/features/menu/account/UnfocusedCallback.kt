package pl.tallatix.ui.features.menu.account

import androidx.compose.ui.focus.FocusState

internal class UnfocusedCallback(private val onUnfocused: () -> Unit) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // onUnfocused runs only when focus is lost; every other focus change is ignored.
        if (!focusState.isFocused) {
            onUnfocused()
        }
    }
}

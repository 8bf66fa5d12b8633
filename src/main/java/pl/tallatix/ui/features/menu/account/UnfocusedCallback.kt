package pl.tallatix.ui.features.menu.account

import androidx.compose.ui.focus.FocusState

internal class UnfocusedCallback(private val onUnfocused: () -> Unit) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // onUnfocused runs only when c() returns false; every other focus change is ignored.
        if (!focusState.c()) {
            onUnfocused()
        }
    }
}

package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Synchronizuje stan fokusu z lokalnym stanem oraz ukrywa klawiaturę po utracie fokusu.
 */
internal class SearchFieldFocusChanged(
    private val hasFocus: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
) : (FocusState) -> Unit {


    /**
     * Aktualizuje flagę fokusu i ukrywa klawiaturę, gdy pole przestaje być aktywne.
     */
    override fun invoke(it: FocusState) {
        // Acts only on a real change, so repeated events with the same focus don't hide the
        // keyboard again.
        if (hasFocus.value != it.isFocused) {
            hasFocus.value = it.isFocused

            if (!it.isFocused) {
                // Only losing focus hides the keyboard. A null controller does nothing.
                keyboardController?.hide()
            }
        }
    }
}

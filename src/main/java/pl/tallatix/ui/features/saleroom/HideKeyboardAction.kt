/*
 * Hides the soft keyboard when a controller is available, then clears focus from the focused
 * element.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardAction(
    private val manager: FocusManager,
    private val controller: SoftwareKeyboardController?,
) : () -> Unit {

    override fun invoke() {
        controller?.hide()
        manager.clearFocus()
    }
}

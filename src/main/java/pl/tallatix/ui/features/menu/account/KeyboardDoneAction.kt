/*
 * Keyboard done action that ends editing: it clears focus without forcing it, then hides the
 * software keyboard.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardDoneAction(
    private val manager: FocusManager,
    private val controller: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        manager.clearFocus(false)
        // The controller may be null, and then only focus is cleared.
        controller?.hide()
    }
}

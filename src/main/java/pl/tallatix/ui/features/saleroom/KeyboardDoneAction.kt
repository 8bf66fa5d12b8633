/*
 * Responds to the keyboard action callback by clearing focus, whatever action scope is passed in.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class KeyboardDoneAction(
    private val manager: FocusManager,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        manager.clearFocus()
    }
}

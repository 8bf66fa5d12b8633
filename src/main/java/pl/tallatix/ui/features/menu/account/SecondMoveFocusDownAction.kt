/*
 * Keyboard action that sends focus one step down through the FocusManager and ignores the action
 * scope it receives.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class SecondMoveFocusDownAction(private val manager: FocusManager) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // moveFocus returns whether focus moved, and that value is discarded.
        manager.moveFocus(FocusDirection.Down)
    }
}

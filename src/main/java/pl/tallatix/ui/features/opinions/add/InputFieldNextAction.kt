/*
 * Keyboard action handler that moves focus to the next field below when the action fires, without
 * using the action scope.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class InputFieldNextAction(private val manager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        manager.moveFocus(FocusDirection.Down)
    }
}

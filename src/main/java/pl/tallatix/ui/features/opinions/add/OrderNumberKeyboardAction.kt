/*
 * Hides the software keyboard when the text field's IME action fires. A null controller makes it a
 * no-op.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController

@Composable
internal inline fun OrderNumberKeyboardAction(controller: SoftwareKeyboardController?): (KeyboardActionScope) -> Unit = {
    controller?.hide()
}

/*
 * A value-change callback that ignores every TextFieldValue it receives.
 */
package pl.tallatix.ui.widgets

import androidx.compose.ui.text.input.TextFieldValue

internal object WAKTextFieldPreviewOnValueChange : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) = Unit
}

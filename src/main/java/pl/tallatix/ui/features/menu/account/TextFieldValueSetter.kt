/*
 * Generic text field listener that writes each new TextFieldValue into the held state, replacing
 * both its text and its selection.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextFieldValueSetter(private val state: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        state.value = value
    }
}

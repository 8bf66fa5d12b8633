/*
 * Text field change listener that stores every new TextFieldValue, with its text and selection, in
 * the held state so that its readers recompose.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class KeyboardDoneValueSetter(private val state: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        state.value = value
    }
}

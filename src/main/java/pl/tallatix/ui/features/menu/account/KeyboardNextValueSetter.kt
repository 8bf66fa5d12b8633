/*
 * Text field change listener that puts each incoming TextFieldValue into the held state, replacing
 * the previous text and selection.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class KeyboardNextValueSetter(private val state: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        state.value = value
    }
}

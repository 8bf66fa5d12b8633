/*
 * Stores each new TextFieldValue from a text field in the held state, keeping text, selection and
 * composition together.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldValueSetter(
    private val textState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        textState.value = value
    }
}

/*
 * Filters text edits for a text area. It caps the text at maxLength and updates the editor state.
 * When the text really changed, it stores the text in the field and runs the field's validator.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class TextAreaValueChange(
    private val area: AddOpinionFormUI.Field.TextArea,
    private val textState: MutableState<TextFieldValue>,
) :
    (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        val newValueText = value.text.take(area.maxLength)
        val oldValueText = textState.value.text
        textState.value = when {
            // Within the limit the value is kept whole with its cursor; past it, the cut text
            // keeps the previous selection, so with maxLength 5, pasting abcdefg stores abcde.
            value.text.length <= area.maxLength -> value
            else -> TextFieldValue(newValueText, textState.value.selection)
        }

        // Cursor-only edits leave the text unchanged, so they skip the field update and
        // validation.
        if (newValueText != oldValueText) {
            area.value = newValueText
            area.validator?.invoke()
        }
    }
}

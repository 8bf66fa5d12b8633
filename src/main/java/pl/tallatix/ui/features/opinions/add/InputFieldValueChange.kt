/*
 * Text change handler that keeps the whole TextFieldValue, including selection, in local state,
 * copies only its text to the input field, then runs any validator.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class InputFieldValueChange(
    private val input: AddOpinionFormUI.Field.Input,
    private val inputState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        inputState.value = value
        input.value = value.text
        input.validator?.invoke()
    }
}

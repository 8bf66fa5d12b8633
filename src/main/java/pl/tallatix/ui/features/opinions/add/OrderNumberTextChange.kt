/*
 * Builds the text-change handler for the order number field, accepting input only while it stays
 * under ten characters.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

@Composable
internal inline fun OrderNumberTextChange(
    number: AddOpinionFormUI.Field.OrderNumber,
    textState: MutableState<TextFieldValue>,
): (TextFieldValue) -> Unit = {
    if (it.annotatedString.text.length < 10) {
        // Rejected edits never reach textState, so the field keeps its old text. "123456789" is
        // stored, but typing a tenth character is dropped.
        textState.value = it
        number.value = it.annotatedString.text
        // The validator runs after the field's value has been updated.
        number.validator?.invoke()
    }
}

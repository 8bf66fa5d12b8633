/*
 * Empties the search text field, then calls onClear and onDone, in that order.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearSearchAction(
    private val textState: MutableState<TextFieldValue>,
    private val onClear: () -> Unit,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Building a fresh TextFieldValue also resets the selection and composition, not just the
        // text.
        textState.value = TextFieldValue("")
        onClear()
        onDone()
    }
}

/*
 * Empties the search field's text and cursor position, then tells the view model that the input
 * was cleared.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearQueryAction(
    private val viewModel: SaleroomsViewModel,
    private val queryText: MutableState<TextFieldValue>,
) : () -> Unit {

    override fun invoke() {
        queryText.value = TextFieldValue()
        viewModel.onClearInput()
    }
}

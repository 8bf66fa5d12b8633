package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Czyści zawartość pola wyszukiwania bez modyfikacji innego stanu.
 */
internal class SearchClearQuery(
    private val fieldValue: MutableState<TextFieldValue>,
) : () -> Unit {


    /**
     * Resetuje wartość pola tekstowego.
     */
    override fun invoke() {
        // The empty value also resets the selection. No query callback fires here.
        fieldValue.value = TextFieldValue()
    }
}

package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Aktualizuje wartość pola wyszukiwania i przekazuje jej tekst do callbacku.
 */
internal class SearchQueryChanged(
    private val fieldValue: MutableState<TextFieldValue>,
    private val onQueryChanged: (String) -> Unit,
) : (TextFieldValue) -> Unit {


    /**
     * Zapisuje nową wartość pola i wywołuje callback z jej tekstem.
     */
    override fun invoke(value: TextFieldValue) {
        fieldValue.value = value
        // Only the plain text is passed on; selection and composition stay in the local state.
        onQueryChanged(fieldValue.value.annotatedString.text)
    }
}

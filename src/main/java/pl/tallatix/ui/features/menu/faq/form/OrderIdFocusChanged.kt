/*
 * Focus-change handler for a required order-id field that refreshes a validity flag and, after its
 * first focus event, an empty-field error flag.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

class OrderIdFocusChanged(
    private val canSubmit: () -> Boolean,
    private val touchedState: MutableState<Boolean>,
    private val validState: MutableState<Boolean>,
    private val touchedFlag: MutableState<Boolean>,
    private val contentState: MutableState<TextFieldValue>,
    private val errorState: MutableState<Boolean>
    ) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // canSubmit decides validity only once touchedState is set; before that the field counts
        // as valid, so no error shows early.
        validState.value = if (touchedState.value) {
            canSubmit.invoke()
        } else {
            true
        }
        // The first event only marks the field touched; later events show an error only when focus
        // has left and the content is empty.
        if (touchedFlag.value) {
            errorState.value = focusState.isFocused.not() && contentState.value.text.isEmpty()
        } else {
            // Touch the field
            touchedFlag.value = true
        }
    }
}

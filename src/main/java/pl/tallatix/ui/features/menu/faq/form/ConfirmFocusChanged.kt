/*
 * Focus-change handler for a required text field that refreshes a validity flag and, after its
 * first focus event, an empty-field error flag.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

class ConfirmFocusChanged(
    private val canSubmit: () -> Boolean,
    private val touchedState: MutableState<Boolean>,
    private val validState: MutableState<Boolean>,
    private val touchedFlag: MutableState<Boolean>,
    private val fieldState: MutableState<TextFieldValue>,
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
        // The first event only marks the field touched, so the initial focus never flags it; later
        // events show an error only when focus has left and the text is empty.
        if (touchedFlag.value) {
            errorState.value = focusState.isFocused.not() && fieldState.value.text.isEmpty()
        } else {
            // Touch the field
            touchedFlag.value = true
        }
    }
}

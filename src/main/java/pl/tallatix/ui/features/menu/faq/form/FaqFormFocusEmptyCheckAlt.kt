package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Focus listener for a text field. Updates the form validity flag and, once the field has been
 * focused before, shows the empty error when it loses focus while still empty.
 */
private class FaqFormFocusEmptyCheckAlt(
    private val extraValidator: () -> Boolean,
    private val touched: MutableState<Boolean>,
    private val valid: MutableState<Boolean>,
    private val wasFocused: MutableState<Boolean>,
    private val fieldValue: MutableState<TextFieldValue>,
    private val showEmptyError: MutableState<Boolean>
) : (FocusState) -> Unit {
    /**
     * The first event only marks the field as seen, so an empty field shows no error until it has
     * been focused once and then left.
     */
    override fun invoke(focus: FocusState) {
        // While touched's sent flag is false the field counts as valid and extraValidator is not
        // called.
        valid.value = !touched.value || extraValidator()
        if (wasFocused.value) {
            showEmptyError.value = !focus.isFocused && fieldValue.value.text.isEmpty()
        } else {
            wasFocused.value = true
        }
    }
}

package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.validation.ValidationErrorType
import pl.tallatix.ui.validation.ValidationUtils

/**
 * Email dynamic TextField focus/validation listener. Validates e-mail format on every focus change and
 * flags the error when the field loses focus while invalid or empty.
 */
private class FaqFormEmailFocusValidation(
    private val extraValidator: () -> Boolean,
    private val fieldValue: MutableState<TextFieldValue>,
    private val errorType: MutableState<ValidationErrorType?>,
    private val touched: MutableState<Boolean>,
    private val valid: MutableState<Boolean>,
    private val wasFocused: MutableState<Boolean>,
    private val showError: MutableState<Boolean>
) : (FocusState) -> Unit {
    /**
     * The e-mail is validated even when the field gains focus, so errorType is always set before
     * showError reads it.
     */
    override fun invoke(focus: FocusState) {
        val text = fieldValue.value.text
        errorType.value = ValidationUtils.validateEmail(text)
        valid.value = !touched.value || extraValidator()
        if (wasFocused.value) {
            // The error only shows while unfocused, and an empty field shows it even when
            // validateEmail returns null.
            showError.value = !focus.isFocused &&
                (!focus.isFocused && errorType.value != null || fieldValue.value.text.isEmpty())
        } else {
            wasFocused.value = true
        }
    }
}

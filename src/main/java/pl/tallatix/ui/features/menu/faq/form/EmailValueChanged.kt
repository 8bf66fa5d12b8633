/*
 * Value-change handler for an email field that stores each edit and revalidates it at once.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.validation.ValidationErrorType
import pl.tallatix.ui.validation.ValidationUtils

class EmailValueChanged(
    private val fieldState: MutableState<TextFieldValue>,
    private val errorState: MutableState<ValidationErrorType?>
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        fieldState.value = value
        // Validation runs on every keystroke, so the error type always matches the current text;
        // EmailFocusChanged treats a non-null type as an error.
        errorState.value = ValidationUtils.validateEmail(fieldState.value.text)
    }
}

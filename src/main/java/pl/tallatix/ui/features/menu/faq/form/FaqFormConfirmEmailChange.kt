package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.validation.ValidationErrorType

/**
 * Field change listener. Updates the field value and compares the two e-mail values
 * to surface the "different emails" error before submission.
 */
private class FaqFormConfirmEmailChange(
    private val fieldValue: MutableState<TextFieldValue>,
    private val confirmFieldValue: MutableState<TextFieldValue>,
    private val errorType: MutableState<ValidationErrorType?>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        fieldValue.value = newValue
        errorType.value = if (fieldValue.value.text != confirmFieldValue.value.text) {
            ValidationErrorType.DifferentEmails
        } else {
            null
        }
    }
}

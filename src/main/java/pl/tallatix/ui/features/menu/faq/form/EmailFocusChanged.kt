/*
 * Focus-change handler for an email field paired with a confirmation field: it revalidates the
 * email, updates the validity flag, marks a mismatch and then sets the confirmation error. The
 * order matters because the mismatch check overwrites the validation result written just before
 * it.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.validation.ValidationErrorType
import pl.tallatix.ui.validation.ValidationUtils

class EmailFocusChanged(
    private val canSubmit: () -> Boolean,
    private val emailField: MutableState<TextFieldValue>,
    private val emailErrorType: MutableState<ValidationErrorType?>,
    private val emailTouched: MutableState<Boolean>,
    private val emailValid: MutableState<Boolean>,
    private val confirmField: MutableState<TextFieldValue>,
    private val confirmTouched: MutableState<Boolean>,
    private val confirmError: MutableState<Boolean>
    ) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        emailErrorType.value = ValidationUtils.validateEmail(emailField.value.text)
        // canSubmit decides validity only once emailTouched is set; until then the email counts as
        // valid.
        emailValid.value = if (emailTouched.value) {
            canSubmit.invoke()
        } else {
            true
        }
        // A mismatch with the confirmation text replaces any format error, so DifferentEmails wins
        // over it.
        if(confirmField.value.text != emailField.value.text)
        {
            emailErrorType.value = ValidationErrorType.DifferentEmails
        }
        if (confirmTouched.value) {
            // After the first event, the error is set when focus has left and either an email
            // error type is present or the email text is empty; the first event only marks the
            // field touched.
            confirmError.value = focusState.isFocused.not() && (focusState.isFocused.not() && emailErrorType.value != null || emailField.value.text.isEmpty())
        } else {
            // Touch the field
            confirmTouched.value = true
        }
    }
}

/*
 * Recomputes the last-name validation error from the current field text.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.menu.account.model.UserDataUI
import pl.tallatix.ui.validation.ValidationErrorType
import pl.tallatix.ui.validation.ValidationUtils

internal class LastNameErrorCheck(
    private val lastNameFieldState: State<TextFieldValue>,
    private val lastNameErrorState: MutableState<ValidationErrorType?>,
    private val userDataState: State<OperationState<UserDataUI>>
) : () -> Unit {
    override operator fun invoke() {
        // No error is set before user data has loaded, nor for an empty field, so clearing the
        // last name is not flagged here.
        lastNameErrorState.value =
            if (userDataState.value.successValue == null) {
                null
            } else {
                if (lastNameFieldState.value.text.isEmpty())
                    null
                else {
                    // Otherwise the result of validateText, which may itself be null, becomes the
                    // error.
                    ValidationUtils.validateText(lastNameFieldState.value.text)
                }
            }
    }
}

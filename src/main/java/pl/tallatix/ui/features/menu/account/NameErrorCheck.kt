/*
 * Recomputes the first-name validation error from the current field text.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.menu.account.model.UserDataUI
import pl.tallatix.ui.validation.ValidationErrorType
import pl.tallatix.ui.validation.ValidationUtils

internal class NameErrorCheck(
    private val nameFieldState: State<TextFieldValue>,
    private val nameErrorState: MutableState<ValidationErrorType?>,
    private val userDataState: State<OperationState<UserDataUI>>
) : () -> Unit {
    override operator fun invoke() {
        // Before user data has loaded, and for an empty field, the error is cleared rather than
        // set, so a blank first name passes this check.
        nameErrorState.value =
            if (userDataState.value.successValue == null) {
                null
            } else {
                if (nameFieldState.value.text.isEmpty())
                    null
                else {
                    // Non-empty text takes whatever validateText returns as its error.
                    ValidationUtils.validateText(nameFieldState.value.text)
                }
            }
    }
}

/*
 * Reports whether the account form differs from the loaded user data.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.menu.account.model.UserDataUI
import pl.tallatix.ui.validation.ValidationErrorType

internal class FormChangedCheck(
    private val userDataState: State<OperationState<UserDataUI>>,
    private val birthDateState: MutableState<String?>,
    private val nameErrorState: MutableState<ValidationErrorType?>,
    private val nameFieldState: MutableState<TextFieldValue>,
    private val lastNameErrorState: MutableState<ValidationErrorType?>,
    private val lastNameFieldState: MutableState<TextFieldValue>,
    private val phoneErrorState: MutableState<ValidationErrorType?>,
    private val phoneFieldState: MutableState<TextFieldValue>
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        val operationState = userDataState.value
        // && binds tighter than ||, so a text field counts as changed only when it has no
        // validation error and its text differs, while the birth date counts whenever it differs.
        // Example: name "Anna" against stored "Ana" with no name error gives true, but with a name
        // error set that clause is false and the other clauses decide.
        return birthDateState.value != operationState.successValue?.birthDate ||
                nameErrorState.value == null && nameFieldState.value.text != operationState.successValue?.firstName ||
                lastNameErrorState.value == null && lastNameFieldState.value.text != operationState.successValue?.lastName ||
                phoneErrorState.value == null && phoneFieldState.value.text != operationState.successValue?.phone
    }
}

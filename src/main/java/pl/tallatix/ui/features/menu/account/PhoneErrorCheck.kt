/*
 * Recomputes the phone validation error from the field text and the stored phone.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import java.util.regex.Pattern
import pl.tallatix.ui.features.menu.account.model.UserDataUI
import pl.tallatix.ui.validation.ValidationErrorType

internal class PhoneErrorCheck(
    private val phoneFieldState: MutableState<TextFieldValue>,
    private val phoneErrorState: MutableState<ValidationErrorType?>,
    private val userDataState: State<OperationState<UserDataUI>>
) : () -> Unit {
    override operator fun invoke() {
        phoneErrorState.value = when {
            // Non-empty text must be exactly nine digits with a non-zero first digit: "512345678"
            // passes, while "012345678" and "51234567" get InvalidPhoneNum.
            phoneFieldState.value.text.isNotEmpty() && !Pattern
                .compile("^[1-9]\\d{8}$")
                .matcher(phoneFieldState.value.text).find() ->
                ValidationErrorType.InvalidPhoneNum
            phoneFieldState.value.text.isEmpty() -> {
                // An empty field is an error only if the loaded user already had a phone; with
                // none stored, or no data loaded, leaving it empty is allowed.
                if (userDataState.value.successValue?.phone.isNullOrEmpty())
                    null
                else ValidationErrorType.Empty
            }
            else -> {
                null
            }
        }
    }
}

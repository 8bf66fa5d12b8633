/*
 * Renders the account screen: the user-data content area with a retry path, and a toast laid over
 * it at the bottom. Every form, error and operation state and every callback comes in through the
 * constructor and is handed unchanged to AccountScreenContent, so this class holds no state of its
 * own. The operation state drives the toast: a successful result turns the shared visibility flag
 * on, and dismissing the toast turns it off.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.foundation.layout.Box
import pl.tallatix.ui.features.menu.account.model.DeleteAccountInfoUI
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.menu.account.model.UserDataUI
import pl.tallatix.ui.validation.ValidationErrorType
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler

internal class AccountScreenBody(
    private val operationState: State<OperationState<Unit>>,
    private val dialogVisibleState: MutableState<Boolean>,
    private val viewModel: AccountViewModel,
    private val userDataState: State<OperationState<UserDataUI>>,
    private val onNameCheck: () -> Unit,
    private val nameErrorState: MutableState<ValidationErrorType?>,
    private val onSubmit: () -> Boolean,
    private val lastNameErrorState: MutableState<ValidationErrorType?>,
    private val phoneErrorState: MutableState<ValidationErrorType?>,
    private val focusManager: FocusManager,
    private val prefixesDropDownExpandedState: MutableState<Boolean>,
    private val nameFieldState: MutableState<TextFieldValue>,
    private val birthDateState: MutableState<String?>,
    private val onLastNameCheck: () -> Unit,
    private val lastNameFieldState: MutableState<TextFieldValue>,
    private val phoneState: MutableState<TextFieldValue>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onPhoneCheck: () -> Unit,
    private val analytics: WAKAnalytics,
    private val deleteInfoState: State<OperationState<DeleteAccountInfoUI>>
) {

    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
        scope: CoroutineScope,
        appScreenStates: AppScreenStates
    ) {
        // Keyed on the operation state value, so it reruns only when that value changes; a success
        // value turns the toast flag on, and any other state turns it off.
        LaunchedEffect(operationState.value) {
            dialogVisibleState.value = operationState.value.successValue != null
        }
        // The toast is the later child of the Box, so it is drawn above the content.
        Box(Modifier.fillMaxSize()) {
            // The content lambda builds a new AccountScreenContent on each run and calls it with
            // the state it receives; the arguments are positional, so their order must match that
            // class's parameter list.
            WAKContentWithErrorHandler(
                operationState = userDataState.value,
                onRetryLoad = LoadUserDataAction(viewModel),
                modifier = Modifier.fillMaxSize()
            ) { state ->
                AccountScreenContent(
                    onNameCheck,
                    nameFieldState,
                    onLastNameCheck,
                    lastNameFieldState,
                    birthDateState,
                    userDataState,
                    focusManager,
                    nameErrorState,
                    operationState,
                    lastNameErrorState,
                    prefixesDropDownExpandedState,
                    onPhoneCheck,
                    phoneState,
                    phoneErrorState,
                    keyboardController,
                    onSubmit,
                    analytics,
                    viewModel,
                    scope,
                    deleteInfoState,
                    appScreenStates
                )(state)
            }
            DestinationHiddenToast(
                modifier = Modifier.align(Alignment.BottomCenter),
                isSuccessToastVisible = dialogVisibleState.value
            ) {
                // Dismissing clears only the flag; the effect above does not rerun until the
                // operation state changes, so the toast stays hidden even though the success value
                // remains.
                dialogVisibleState.value = false
            }
        }
    }
}

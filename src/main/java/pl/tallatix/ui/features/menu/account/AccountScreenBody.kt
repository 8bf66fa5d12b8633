package pl.tallatix.ui.features.menu.account

import androidx.compose.foundation.layout.Box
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

/**
 * Body of the account screen. Every form state is owned by the caller and only read or written
 * here, so it is kept across recompositions of this body.
 */
private class AccountScreenBody(
    private val operationState: State<OperationState<Unit>>,
    private val dialogVisibleState: MutableState<Boolean>,
    private val viewModel: AccountViewModel,
    private val userDataState: State<OperationState<UserDataUI>>,
    private val onBack: () -> Unit,
    private val nameErrorState: MutableState<ValidationErrorType?>,
    private val onSubmit: () -> Unit,
    private val lastNameErrorState: MutableState<ValidationErrorType?>,
    private val phoneErrorState: MutableState<ValidationErrorType?>,
    private val focusManager: FocusManager,
    private val prefixesDropDownExpandedState: MutableState<Boolean>,
    private val showSuccessToastState: MutableState<Boolean>,
    private val birthDateState: MutableState<String?>,
    private val onBirthDatePick: () -> Unit,
    private val phoneFieldState: MutableState<TextFieldValue>,
    private val phoneState: MutableState<TextFieldValue>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onDismiss: () -> Unit,
    private val analytics: WAKAnalytics,
    private val isFormValidState: State<Boolean>
) : @Composable (PaddingValues, CoroutineScope, AppScreenStates) -> Unit {

    @Composable
    override operator fun invoke(
        paddingValues: PaddingValues,
        scope: CoroutineScope,
        appScreenStates: AppScreenStates
    ) {
        // The effect is keyed on the operation state, so it reruns on every change and the toast
        // tracks the latest result.
        LaunchedEffect(operationState.readOperationState()) {
            // The toast is visible only when the operation holds a success value. Loading, error
            // or an empty state hides it.
            dialogVisibleState.value = operationState.readOperationState().successValue != null
        }
        Box(Modifier.fillMaxSize()) {
            // If loading user data fails, retry asks the view model to load it again.
            WAKContentWithErrorHandler(
                operationState = userDataState.getOperationState(),
                retry = { viewModel.loadUserData() },
                modifier = Modifier.fillMaxSize()
            ) {
                AccountScreenContent(
                    onBack,
                    nameErrorState,
                    onSubmit,
                    lastNameErrorState,
                    phoneErrorState,
                    userDataState,
                    focusManager,
                    prefixesDropDownExpandedState,
                    operationState,
                    showSuccessToastState,
                    birthDateState,
                    onBirthDatePick,
                    phoneFieldState,
                    phoneState,
                    keyboardController,
                    onDismiss,
                    analytics,
                    viewModel,
                    scope,
                    isFormValidState,
                    appScreenStates
                )
            }
            // The toast is the later child of the Box, so it is drawn over the content at the
            // bottom centre.
            DestinationHiddenToast(
                modifier = Modifier.align(Alignment.BottomCenter),
                showDestinationHiddenToast = dialogVisibleState.value
            ) {
                // Dismissing clears the flag. The effect above sets it again only after the
                // operation state changes.
                dialogVisibleState.value = false
            }
        }
    }
}

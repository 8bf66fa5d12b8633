/*
 * AccountScreen turns the view model's flows into Compose state and keeps editable values for
 * first name, last name, phone and birth date, which a LaunchedEffect refills whenever new user
 * data arrives. Check objects built from those states are handed to the screen body, which uses
 * them for field validation and form submission. WAKScreen hosts the body and a delete-account
 * bottom sheet. The body's callback stores the screen states it receives, so the sheet's close
 * button can reach the modal sheet state through that shared holder. DestinationHiddenToast fades
 * its content in or out according to a boolean.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKTitleBar
import pl.tallatix.ui.validation.ValidationErrorType

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun AccountScreen(
   model: AccountViewModel = viewModel()
) {

   // Errors collected here are passed to WAKScreen as its list, while the other three flows feed
   // the title bar, the fields, the body and the bottom sheet.
   val errors = model.errorsFlow.collectFlowAsState()
   val userData = model.userDataStateFlow.collectFlowAsState()
   val userDataChanged = model.userDataUpdateStateFlow.collectFlowAsState()
   val deleteAccountInfo = model.deleteAccountInfoStateFlow.collectFlowAsState()

   // Until a success value exists these fields start empty, and the LaunchedEffect below fills
   // them in once the data loads.
   val firstNameTextFieldState = rememberTextFieldValue(userData.value.successValue?.firstName.orEmpty())
   val lastNameTextFieldState = rememberTextFieldValue(userData.value.successValue?.lastName.orEmpty())
   val phoneTextFieldState = rememberTextFieldValue(userData.value.successValue?.phone.orEmpty())
   // Kept through rememberSaveable, and null when no success value has arrived yet.
   val birthDate = rememberSaveable { mutableStateOf(userData.value.successValue?.birthDate) }

   // A null value in any of these three error states means the field currently has no validation
   // error.
   val nameErrorState = remember { mutableStateOf<ValidationErrorType?>(null) }
   val lastNameErrorState = remember { mutableStateOf<ValidationErrorType?>(null) }
   val phoneErrorState = remember { mutableStateOf<ValidationErrorType?>(null) }
   val localAnalytics = LocalAnalytics.current
   // All field and error states go into one FormChangedCheck, which the body receives as onSubmit;
   // remember builds it again only when one of the key objects differs from the previous
   // composition.
   val checkForm = remember(userData, birthDate, nameErrorState, firstNameTextFieldState, lastNameErrorState, lastNameTextFieldState, phoneErrorState, phoneTextFieldState) {
        FormChangedCheck(
            userDataState = userData,
            birthDateState = birthDate,
            nameErrorState = nameErrorState,
            nameFieldState = firstNameTextFieldState,
            lastNameErrorState = lastNameErrorState,
            lastNameFieldState = lastNameTextFieldState,
            phoneErrorState = phoneErrorState,
            phoneFieldState = phoneTextFieldState
        )
    }
    // Each field check gets only its own field state, its own error state and the user data, and
    // the body receives it as that field's check callback.
    val checkNameError  = remember(nameErrorState, userData, firstNameTextFieldState ) {
        NameErrorCheck(
            nameFieldState = firstNameTextFieldState,
            nameErrorState = nameErrorState,
            userDataState = userData
        )
    }
    val checkLastNameError = remember(lastNameErrorState, userData, lastNameTextFieldState ) {
        LastNameErrorCheck(
            lastNameFieldState = lastNameTextFieldState,
            lastNameErrorState = lastNameErrorState,
            userDataState = userData
        )
    }
    val checkPhoneError = remember(phoneErrorState, phoneTextFieldState,userData ) {
        PhoneErrorCheck(
            phoneFieldState = phoneTextFieldState,
            phoneErrorState = phoneErrorState,
            userDataState = userData
        )
    }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Saved state, so an open prefixes drop-down stays open after the screen is recreated.
    val isPrefixesDropDownExpanded = rememberSaveable { mutableStateOf(false) }

   // Controls the success toast, which the body receives as dialogVisibleState.
   val showSuccessToastState = rememberSaveable { mutableStateOf(false) }

   // Keyed on the collected value, so every new user data value runs this again and overwrites
   // whatever the user typed; values that are not a success change nothing, and a null phone
   // becomes an empty string.
   LaunchedEffect(key1 = userData.value) {
      userData.value.successValue?.let { userUi ->
         firstNameTextFieldState.value = TextFieldValue(userUi.firstName)
         lastNameTextFieldState.value = TextFieldValue(userUi.lastName)
         phoneTextFieldState.value = TextFieldValue(userUi.phone.orEmpty())
         birthDate.value = userUi.birthDate
      }
   }

    // The sheet content gets no screen states of its own, so the content hands them over.
    val screenStates = remember { mutableStateOf<AppScreenStates?>(null) }
    // The content lambda gets a function from AccountScreenBody and calls it at once with the
    // padding, scope and screen states that WAKScreen supplies.
    WAKScreen(
      // The bottom sheet never stops in its half-expanded state
      confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
      topBar = {
        WAKTitleBar(
           title = userData.value.successValue?.title.orEmpty(),
           onBackClick = model::goBack,
           enabled = userData.value is OperationState.InProgress
        )
      },
      sheetContent =
        { modalBottomSheetScope: CoroutineScope ->
         DeleteAccountBottomSheet(
            deleteAccountInfo.value,
            model.navigationDispatcher::navigateToUrl,
            model::loadDeleteAccountInfo,
            onCloseClick = {
              modalBottomSheetScope.launch {
                 // screenStates is set only when the content runs, so if it is still null the
                 // close click launches a coroutine that hides nothing.
                 screenStates.value?.modalBottomSheetState?.hide()
              }
           }
         )
      },
      list = errors.value,
      content =
    { paddingValues, scope, states ->
      screenStates.value = states
      AccountScreenBody(
      operationState = userDataChanged,
      dialogVisibleState = showSuccessToastState,
      viewModel = model,
      userDataState = userData,
      onNameCheck = checkNameError,
      nameErrorState = nameErrorState,
      onSubmit = checkForm,
      lastNameErrorState = lastNameErrorState,
      phoneErrorState = phoneErrorState,
      focusManager = focusManager,
      prefixesDropDownExpandedState = isPrefixesDropDownExpanded,
      nameFieldState = firstNameTextFieldState,
      birthDateState = birthDate,
      onLastNameCheck = checkLastNameError,
      lastNameFieldState = lastNameTextFieldState,
      phoneState = phoneTextFieldState,
      keyboardController = keyboardController,
      onPhoneCheck = checkPhoneError,
      analytics = localAnalytics,
      deleteInfoState = deleteAccountInfo,
   )(paddingValues, scope, states) })
 }

/**
 * Wraps DestinationHiddenToastContent in an animated show and hide, with onCloseAction passed
 * through to that content.
 */
@Composable
fun DestinationHiddenToast(
   modifier: Modifier,
   isSuccessToastVisible: Boolean,
    onCloseAction: () -> Unit
) {
   // Showing and hiding both fade over 150 ms with the same easing, so the toast appears and
   // disappears at the same pace.
   AnimatedVisibility(
      visible = isSuccessToastVisible,
      modifier = modifier,
      enter = fadeIn(
         tween(
            durationMillis = 150,
            easing = LinearOutSlowInEasing
         )
      ),
      exit = fadeOut(
         tween(
            durationMillis = 150,
            easing = LinearOutSlowInEasing
         )
      ),
   ) {
      // DestinationHiddenToastContent returns a function, which is called with the
      // AnimatedVisibility scope as its argument.
      DestinationHiddenToastContent(onCloseAction)(this)
   }
}

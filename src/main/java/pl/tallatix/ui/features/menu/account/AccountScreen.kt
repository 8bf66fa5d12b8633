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
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.wakTitleBar

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun AccountScreen(
   model: AccountViewModel = viewModel()
) {

   val errors = model.errorsFlow.collectFlowAsState()
   val userData = model.userDataStateFlow.collectFlowAsState()
   val userDataChanged = model.userDataUpdateStateFlow.collectFlowAsState()
   val deleteAccountInfo = model.deleteAccountInfoStateFlow.collectFlowAsState()

   // Fields start empty while the user data is still loading, because only a success value carries
   // names and phone.
   val firstNameTextFieldState = userData.value.getSuccessValue()?.firstName.orEmpty().rememberTextFieldValue()
   val lastNameTextFieldState = userData.value.getSuccessValue()?.lastName.orEmpty().rememberTextFieldValue()
   val phoneTextFieldState = userData.value.getSuccessValue()?.phone.orEmpty().rememberTextFieldValue()
   // The saved initial value is read only once, so it may be null here; the effect below fills it
   // once the data has loaded.
   val birthDate = rememberSaveable { mutableStateOf(userData.value.getSuccessValue()?.birthDate) }

   // Error messages use plain remember, so unlike the birth date, dropdown and toast flags they
   // are not restored after the activity is recreated.
   val nameErrorState = remember { mutableStateOf<String?>(null) }
   val lastNameErrorState = remember { mutableStateOf<String?>(null) }
   val phoneErrorState = remember { mutableStateOf<String?>(null) }
   val localAnalytics = LocalAnalytics.current
   // The lambda holds the state objects rather than their values, so it reads the current field
   // text each time it is called.
   val checkForm = remember(userData, birthDate, nameErrorState, firstNameTextFieldState, lastNameErrorState, lastNameTextFieldState, phoneErrorState, phoneTextFieldState) {
        {
           checkFormAction(
            userData = userData,
            birthDate = birthDate,
            nameErrorState = nameErrorState,
            firstNameTextFieldState = firstNameTextFieldState,
            lastNameErrorState = lastNameErrorState,
            lastNameTextFieldState = lastNameTextFieldState,
            phoneErrorState = phoneErrorState,
            phoneTextFieldState = phoneTextFieldState
           )
        }
    }
    val checkNameError  = remember(nameErrorState, userData, firstNameTextFieldState ) {
        {
           checkNameErrorAction(
            textFieldValue = firstNameTextFieldState,
            errorState = nameErrorState,
            userData = userData
           )
        }
    }
    val checkLastNameError = remember(lastNameErrorState, userData, lastNameTextFieldState ) {
        {
           checkLastNameErrorAction(
            textFieldValue = lastNameTextFieldState,
            errorState = lastNameErrorState,
            userData = userData
           )
        }
    }
    val checkPhoneError = remember(phoneErrorState, phoneTextFieldState,userData ) {
        {
           checkPhoneErrorAction(
            textFieldValue = phoneTextFieldState,
            errorState = phoneErrorState,
            userData = userData
           )
        }
    }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    val isPrefixesDropDownExpanded = rememberSaveable { mutableStateOf(false) }

   val showSuccessToastState = rememberSaveable { mutableStateOf(false) }

   // Runs again for every new userData value and overwrites whatever the user has typed with the
   // loaded values. A null phone becomes an empty field.
   LaunchedEffect(key1 = userData.value) {
      userData.value.getSuccessValue()?.let { userUi ->
         firstNameTextFieldState.value = TextFieldValue(userUi.firstName)
         lastNameTextFieldState.value = TextFieldValue(userUi.lastName)
         phoneTextFieldState.value = TextFieldValue(userUi.phone.orEmpty())
         birthDate.value = userUi.birthDate
      }
   }

    WAKScreen(
      // The bottom sheet never stops in its half-expanded state
      sheetConfirmStateChange = { it != ModalBottomSheetValue.HalfExpanded },
      titleBar = {
        wakTitleBar(
           title = userData.value.getSuccessValue()?.title.orEmpty(),
           goBack = model::goBack,
           showLoading = userData.value is OperationState.InProgress
        )
      },
      bottomSheet =
        { modalBottomSheetScope: CoroutineScope,
        modalBottomSheetState: ModalBottomSheetState ->
         DeleteAccountBottomSheet(
            deleteAccountInfo.value,
            model::sendEmail,
            model::loadDeleteAccountInfo,
            onCloseClicked = {
              modalBottomSheetScope.launch {
                 // hide() suspends while the sheet animates, so it is launched in the sheet's own
                 // scope instead of being called from the click handler.
                 modalBottomSheetState.hide()
              }
           }
         )
      },
      errorData = errors.value,
      content =
    {_ -> AccountContent(
      onSubmit = { userFormData ->
         if (userFormData != null) {
            // A null form means nothing is sent, so the model gets no update request.
            model.updateUser(userFormData)
         }
      },
      userDataChanged = userDataChanged,
      setDialogState = { value ->
         showSuccessToastState.value = value
      },
      model = model,
      userData = userData,
      isNameCorrect = isPersonalDataNameCorrect(firstNameTextFieldState.value.text),
      firstNameOnChange = { firstNameTextFieldState.value = it },
      checkNameError = checkNameError,
      isLastNameCorrect = isPersonalDataNameCorrect(lastNameTextFieldState.value.text),
      lastNameOnChange = { lastNameTextFieldState.value = it },
      checkLastNameError = checkLastNameError,
      birthDate = birthDate,
      focusManager = focusManager,
      nameErrorState = nameErrorState,
      lastNameErrorState = lastNameErrorState,
      isPrefixesDropDownExpanded = isPrefixesDropDownExpanded,
      checkPhoneError = checkPhoneError,
      phoneErrorState = phoneErrorState,
      phoneValue = phoneTextFieldState.value,
      onPhoneValueChange = { phoneTextFieldState.value = it },
      keyboardController = keyboardController,
      checkForm = checkForm,
      analytics = localAnalytics,
      deleteAccountInfo = deleteAccountInfo,
   ) })
 }

@Composable
fun DestinationHiddenToast(
   modifier: Modifier,
   isSuccessToastVisible: Boolean,
    onCloseAction: () -> Unit
) {
   // Enter and exit both take 150 ms with the same easing, so the toast fades in and out at the
   // same speed.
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
      DestinationHiddenToastContent(onCloseAction)
   }
}

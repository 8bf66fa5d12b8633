package pl.tallatix.ui.features.menu.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates

import java.time.LocalDate

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.menu.account.model.DeleteAccountInfoUI
import pl.tallatix.ui.features.menu.account.model.UserDataUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.validation.ValidationErrorType
import pl.tallatix.ui.validation.ValidationUtils.getErrorMessage
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKDatePicker
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKDropDownPicker
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextField

/**
 * The content for the account screen state. All form state holders, callbacks and helpers are
 * passed in at construction.
 */
internal class AccountScreenContent(
    val onFirstFieldFocus: () -> Unit,
    val firstFieldState: MutableState<TextFieldValue>,
    val onSecondFieldFocus: () -> Unit,
    val secondFieldState: MutableState<TextFieldValue>,
    val birthDateState: MutableState<String?>,
    val userDataState: State<OperationState<UserDataUI>>,
    val focusManager: FocusManager,
    val firstFieldErrorState: MutableState<ValidationErrorType?>,
    val operationState: State<OperationState<Unit>>,
    val secondFieldErrorState: MutableState<ValidationErrorType?>,
    val phonePrefixState: MutableState<Boolean>,
    val onPhoneFocus: () -> Unit,
    val phoneState: MutableState<TextFieldValue>,
    val phoneErrorState: MutableState<ValidationErrorType?>,
    val keyboardController: SoftwareKeyboardController?,
    val onSubmit: () -> Boolean,
    val analytics: WAKAnalytics,
    val viewModel: AccountViewModel,
    val coroutineScope: CoroutineScope,
    val appScreenState: State<OperationState<DeleteAccountInfoUI>>,
    val appScreenStates: AppScreenStates
) {
    /**
     * Emits the account form: two text fields, a read-only email field, a phone prefix picker and
     * number field, a birth date picker, a note, the save button, and two clickable rows separated
     * by dividers.
     */
    @Composable
    operator fun invoke(it: OperationState<*>) {
        val screenPadding = Paddings.medium
        // Vertical gap between form items. largeSpacing below is twice this value (12 × 2 = 24).
        val spacing = 12.dp
        val largeSpacing = 24.dp
        // Every field shows the skeleton until the user data has loaded.
        val loading = userDataState.value.successValue == null
        // Fields become read-only while a save is InProgress. This stops edits from racing with
        // the values being submitted.
        val editable = operationState.value !is OperationState.InProgress

        // Root scrollable column
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Form column
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = screenPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // First text field; leaving it runs its check.
                val firstLabel = stringResource(2131951982)
                WAKTextField(
                    value = firstFieldState.value,
                    onValueChange = remember(firstFieldState) { TextFieldValueSetter(firstFieldState) },
                    modifier = Modifier.fillMaxWidth().skeletonGray100(padded = loading)
                        .onFocusChanged(remember(onFirstFieldFocus) { FocusLostCallback(onFirstFieldFocus) }),
                    enabled = editable,
                    label = firstLabel,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = FirstMoveFocusDownAction(focusManager)),
                    error = firstFieldErrorState.value.getErrorMessage(firstLabel),
                )
                Spacer(Modifier.height(spacing))

                // Second text field
                val secondLabel = stringResource(2131952139)
                WAKTextField(
                    value = secondFieldState.value,
                    onValueChange = remember(secondFieldState) { KeyboardNextValueSetter(secondFieldState) },
                    modifier = Modifier.fillMaxWidth().skeletonGray100(padded = loading)
                        .onFocusChanged(remember(onSecondFieldFocus) { BlurCallback(onSecondFieldFocus) }),
                    enabled = editable,
                    label = secondLabel,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = SecondMoveFocusDownAction(focusManager)),
                    error = secondFieldErrorState.value.getErrorMessage(secondLabel),
                )
                Spacer(Modifier.height(spacing))

                // Read-only field filled from the loaded user data; before it loads the email is
                // an empty string. Its text is never taken from user input.
                WAKTextField(
                    value = TextFieldValue(userDataState.value.successValue?.email ?: ""),
                    onValueChange = EmptyTextFieldValueListener,
                    modifier = Modifier.fillMaxWidth().skeletonGray100(padded = loading),
                    enabled = false,
                    label = stringResource(2131951768),
                )
                Spacer(Modifier.height(spacing))

                // Phone prefix picker and number field
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    // The prefix list has a single entry and the picker is given index 0, so that
                    // entry is always the one shown.
                    WAKDropDownPicker(
                        items = persistentListOf("PL (+48)"),
                        title = "",
                        isDropDownOpened = phonePrefixState.value,
                        onExpandedChange = remember(phonePrefixState) { BooleanStateSetter(phonePrefixState) },
                        selectedItemIndex = 0,
                        onItemClicked = IntValueIgnorer,
                        modifier = Modifier.weight(0.7f).skeletonGray100(padded = loading),
                        cornerRadius = 8.dp,
                        height = 54.dp,
                    )
                    Spacer(Modifier.width(Paddings.small))
                    // Order matters here. An Empty error shows the remote config message, any
                    // other non-null error shows the generic string resource, and null shows no
                    // error.
                    val phoneError = if (phoneErrorState.value == ValidationErrorType.Empty) {
                        RemoteConfigKeys.phoneRequiredError
                    } else if (phoneErrorState.value != null) {
                        stringResource(2131951648)
                    } else {
                        null
                    }
                    // Unlike the two name fields, the last editable field's keyboard action also
                    // receives the keyboard controller along with the focus manager.
                    WAKTextField(
                        value = phoneState.value,
                        onValueChange = remember(phoneState) { KeyboardDoneValueSetter(phoneState) },
                        modifier = Modifier.weight(1f).skeletonGray100(padded = loading)
                            .onFocusChanged(remember(onPhoneFocus) { UnfocusedCallback(onPhoneFocus) }),
                        enabled = editable,
                        label = stringResource(2131952093),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = KeyboardDoneAction(focusManager, keyboardController)),
                        error = phoneError,
                        cornerRadius = 8.dp,
                    )
                }
                Spacer(Modifier.height(spacing))

                // Birth date picker; dates after today can't be picked.
                WAKDatePicker(
                    value = birthDateState.value,
                    dateFormat = "dd.MM.yyyy",
                    onDateChanged = remember(birthDateState) { StringStateSetter(birthDateState) },
                    label = stringResource(2131951731),
                    modifier = Modifier.fillMaxWidth().skeletonGray100(padded = loading),
                    enabled = editable,
                    maxDate = LocalDate.now(),
                )
                Spacer(Modifier.height(spacing))
                WAKText(stringResource(2131951647))

                // Save button; it is disabled by the same InProgress check that locks the fields.
                Spacer(Modifier.height(largeSpacing))
                WAKButton(
                    text = userDataState.value.successValue?.saveButton ?: "",
                    modifier = Modifier.fillMaxWidth().skeletonGray100(padded = loading),
                    onClick = SubmitUserDataAction(
                        keyboardController, onFirstFieldFocus, onSecondFieldFocus, onPhoneFocus, onSubmit, analytics,
                        viewModel, birthDateState, userDataState, firstFieldState, secondFieldState, phoneState
                    ),
                    enabled = editable,
                )
                Spacer(Modifier.height(largeSpacing))
            }
            // The divider and clickable rows are siblings of the form inside the root column.
            WAKDivider(Modifier.padding(horizontal = screenPadding))
            // Both clickable rows show a label from remote config and the same trailing drawable.
            AccountActionRow(RemoteConfigKeys.primaryActionLabel, ManageOneLoginAction(viewModel, analytics))
            WAKDivider(Modifier.padding(horizontal = screenPadding))
            AccountActionRow(
                RemoteConfigKeys.secondaryActionLabel,
                DeleteAccountClick(analytics, viewModel, coroutineScope, appScreenState, appScreenStates)
            )
        }
    }
}

@Composable
private fun AccountActionRow(label: String, onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Paddings.medium, vertical = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WAKText(label, Modifier.weight(1f), style = WAKTypography.buttonStyle)
            Image(painterResource(2131230993), contentDescription = null)
        }
    }
}

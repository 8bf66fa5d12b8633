/*
 * Renders an account form as a Compose content object: one scrollable column holds a padded form,
 * then two full-width clickable rows separated by dividers. All state arrives through constructor
 * properties, and invoke only reads State values and hands remembered setters, focus callbacks and
 * click actions built from them to the widgets. Every editable input and the save button turn off
 * while operationState is OperationState.InProgress. Each widget gets a skeleton flag that is true
 * while userDataState has no success value.
 */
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
import androidx.compose.ui.unit.Dp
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
 * The content lambda for the account screen state. All form state holders, callbacks and helpers
 * are passed in at construction.
 */
internal class AccountScreenContent(
    val onFirstFieldFocus: () -> Unit,
    val firstFieldState: MutableState<TextFieldValue>,
    val onSecondFieldFocus: () -> Unit,
    val secondFieldState: MutableState<TextFieldValue>,
    val birthDateState: MutableState<String?>,
    val userDataState: State<OperationState<*>>,
    val focusManager: FocusManager,
    val firstFieldErrorState: MutableState<ValidationErrorType?>,
    val operationState: State<OperationState<*>>,
    val secondFieldErrorState: MutableState<ValidationErrorType?>,
    val phonePrefixState: MutableState<Boolean>,
    val onPhoneFocus: () -> Unit,
    val emailState: MutableState<TextFieldValue>,
    val emailErrorState: MutableState<ValidationErrorType?>,
    val keyboardController: SoftwareKeyboardController?,
    val onSubmit: () -> Boolean,
    val analytics: WAKAnalytics,
    val viewModel: AccountViewModel,
    val coroutineScope: CoroutineScope,
    val appScreenState: State<*>,
    val appScreenStates: AppScreenStates?
) {
    /**
     * Reading .value of the State properties inside this composable subscribes it to them, so a
     * change in any of them recomposes the whole form.
     */
    @Composable
    operator fun invoke(it: OperationState<*>) {
            // The bare Modifier is the starting point for every widget's own chain, so no modifier
            // is shared between widgets.
            val companion = Modifier
            val screenPadding = Paddings.medium
            // The clickable rows below the form share these with the form's spacing.
            val largeSpacingDp = 24.dp
            val itemSpacingDp = Paddings.small
            // The scroll state is remembered so the position survives recomposition; padding comes
            // after verticalScroll, so the vertical padding scrolls with the content instead of
            // insetting the viewport.
            val rootModifier = companion.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = screenPadding)

            // Root scrollable column
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            // Only the inner form column gets horizontal padding; the rows after it span the full
            // width and pad their own content.
            Column(rootModifier, verticalArrangement, horizontalAlignment) {

            // Form column
            val formModifier = companion.fillMaxWidth().padding(horizontal = screenPadding)
            // The form column shares the root's Top arrangement and Start alignment.
            Column(formModifier, verticalArrangement, horizontalAlignment) {

            // First text field
            val firstSkeleton = companion.skeletonGray100(padded = userDataState.value.successValue == null)
            // The focus callback is remembered. It is rebuilt only when onFirstFieldFocus changes,
            // so the focus modifier sees an unchanged lambda.
            val onFirstFocus = remember(onFirstFieldFocus) { FocusLostCallback(onFirstFieldFocus) }
            val firstModifier = firstSkeleton.onFocusChanged(onFirstFocus).fillMaxWidth()
            val firstValue = firstFieldState.value
            val firstLabel = stringResource(2131951982)
            val firstOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Next)
            val firstActions = KeyboardActions(onNext = FirstMoveFocusDownAction(focusManager))
            // The message is derived from the error state and the label on each recomposition, so
            // clearing firstFieldErrorState is what removes the shown error.
            val firstError = firstFieldErrorState.value.getErrorMessage(firstLabel)
            // The same InProgress check disables every input and the save button, so values cannot
            // be edited while a submission runs.
            val firstEditable = operationState.value !is OperationState.InProgress
            // Keyed on the state object, so the same setter instance is reused until a different
            // MutableState is passed in.
            val onFirstValueChange = remember(firstFieldState) { TextFieldValueSetter(firstFieldState) }
            WAKTextField(
                firstValue, onFirstValueChange, firstModifier, firstEditable, false, firstLabel,
                keyboardOptions = firstOptions, keyboardActions = firstActions, error = firstError,
            )
            // A 12 dp gap is reused between all vertically stacked form widgets.
            val spacing = 12f
            Spacer(companion.height(spacing.dp))

            // Second text field
            val secondSkeleton = companion.skeletonGray100(padded = userDataState.value.successValue == null)
            // Built the same way as the first field's focus callback, but wrapping
            // onSecondFieldFocus.
            val onSecondFocus = remember(onSecondFieldFocus) { BlurCallback(onSecondFieldFocus) }
            val secondModifier = secondSkeleton.onFocusChanged(onSecondFocus).fillMaxWidth()
            val secondValue = secondFieldState.value
            val secondLabel = stringResource(2131952139)
            val secondOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Next)
            val secondActions = KeyboardActions(onNext = SecondMoveFocusDownAction(focusManager))
            val secondError = secondFieldErrorState.value.getErrorMessage(secondLabel)
            val secondEditable = operationState.value !is OperationState.InProgress
            val onSecondValueChange = remember(secondFieldState) { KeyboardNextValueSetter(secondFieldState) }
            WAKTextField(
                secondValue, onSecondValueChange, secondModifier, secondEditable, false, secondLabel,
                keyboardOptions = secondOptions, keyboardActions = secondActions, error = secondError,
            )

            // Read-only field filled from the loaded user data
            val emailModifier = companion.padding(top = spacing.dp).fillMaxWidth()
                .skeletonGray100(padded = userDataState.value.successValue == null)
            // A missing success value falls back to an empty string, so the field shows blank text
            // while the skeleton flag is set.
            val userData = userDataState.value.successValue as UserDataUI?
            val email = userData?.email ?: ""
            val emailValue = TextFieldValue(email)
            val emailLabel = stringResource(2131951768)
            // Enabled is false and the listener is EmptyTextFieldValueListener, so this field only
            // displays the loaded email and is rebuilt from userData each recomposition.
            WAKTextField(emailValue, EmptyTextFieldValueListener, emailModifier, false, false, emailLabel)
            Spacer(companion.height(spacing.dp))

            // Phone prefix picker and number field
            val rowModifier = companion.fillMaxWidth()
            Row(rowModifier, Arrangement.Start, Alignment.Top) {
            // With weights 0.7 and 1.0, the prefix gets 0.7 / 1.7 ≈ 41% of the width left after
            // the spacer, and the number field about 59%.
            val prefixModifier = companion.weight(0.7f).skeletonGray100(padded = userDataState.value.successValue == null)
            val prefixes = persistentListOf("PL (+48)")
            val prefixExpanded = phonePrefixState.value
            val pickerHeight = 54f
            val cornerRadius = 8f
            val onPrefixExpandedChange = remember(phonePrefixState) { BooleanStateSetter(phonePrefixState) }
            // The toggle lambda writes the negation of the current value, so each tap opens or
            // closes the menu; the selected index is the literal 0, never read from state.
            WAKDropDownPicker(
                prefixes, "", prefixExpanded, { onPrefixExpandedChange(!prefixExpanded) }, 0,
                IntValueIgnorer, prefixModifier, cornerRadius.dp, Dp(pickerHeight)
            )
            val itemSpacing = Paddings.small
            Spacer(companion.width(itemSpacing))
            val phoneSkeleton = companion.skeletonGray100(padded = userDataState.value.successValue == null)
            val onPhoneFocusChange = remember(onPhoneFocus) { UnfocusedCallback(onPhoneFocus) }
            val phoneModifier = phoneSkeleton.onFocusChanged(onPhoneFocusChange).weight(1.0f)
            // Value, setter and error for this field come from emailState and emailErrorState.
            val phoneValue = emailState.value
            val phoneLabel = stringResource(2131952093)
            // Empty is tested first because it is also non-null: Empty shows
            // RemoteConfigKeys.phoneRequiredError, any other error type shows a fixed string
            // resource, and null shows nothing.
            val phoneError = if (emailErrorState.value == ValidationErrorType.Empty) {
                RemoteConfigKeys.phoneRequiredError
            } else if (emailErrorState.value != null) {
                stringResource(2131951648)
            } else {
                null
            }
            // The name fields use ImeAction.Next to move focus down; this field uses Done, which
            // ends the keyboard chain.
            val phoneOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done)
            // keyboardController may be null, and it is passed through as is.
            val phoneActions = KeyboardActions(onDone = KeyboardDoneAction(focusManager, keyboardController))
            val phoneEditable = operationState.value !is OperationState.InProgress
            val onPhoneValueChange = remember(emailState) { KeyboardDoneValueSetter(emailState) }
            WAKTextField(
                phoneValue, onPhoneValueChange, phoneModifier, phoneEditable, false, phoneLabel,
                keyboardOptions = phoneOptions, keyboardActions = phoneActions, error = phoneError, cornerRadius = cornerRadius.dp,
            )
            }
            Spacer(companion.height(spacing.dp))

            // Birth date picker
            val dateModifier = companion.fillMaxWidth().skeletonGray100(padded = userDataState.value.successValue == null)
            val birthDate = birthDateState.value
            // Today's date is read on each recomposition and passed as maxDate, so dates after
            // today cannot be picked.
            val today = LocalDate.now()
            val dateLabel = stringResource(2131951731)
            val dateEditable = operationState.value !is OperationState.InProgress
            val onDateChange = remember(birthDateState) { StringStateSetter(birthDateState) }
            // birthDateState holds a nullable String, and the picker is given the dd.MM.yyyy
            // pattern.
            WAKDatePicker(birthDate, "dd.MM.yyyy", onDateChange, dateLabel, dateModifier, dateEditable, maxDate = today)
            Spacer(companion.height(spacing.dp))
            WAKText(stringResource(2131951647))

            // Save button
            val largeSpacing = 24f
            // The 24 dp top padding separates the button from the text above, and the same value
            // is used again as the bottom spacer.
            val buttonModifier = companion.padding(top = largeSpacing.dp).fillMaxWidth()
                .skeletonGray100(padded = userDataState.value.successValue == null)
            val buttonUserData = userDataState.value.successValue as UserDataUI?
            val buttonText = buttonUserData?.saveButton ?: ""
            val saving = operationState.value is OperationState.InProgress
            // Unlike the field setters, this action is not remembered and is rebuilt on each
            // recomposition. It receives the focus callbacks, onSubmit and the current field
            // states.
            val onSaveClick = SubmitUserDataAction(
                keyboardController, onFirstFieldFocus, onSecondFieldFocus, onPhoneFocus, onSubmit, analytics,
                viewModel, birthDateState, userDataState as State<OperationState<UserDataUI?>>, firstFieldState, secondFieldState, emailState
            )
            // The button is disabled for the same InProgress state that locks the inputs, which
            // prevents a second submission while one is running.
            WAKButton(buttonText, buttonModifier, onClick = onSaveClick, enabled = !saving)
            Spacer(companion.height(largeSpacing.dp))
            }
            // The divider sits outside the form column, so it gets its own horizontal padding.
            WAKDivider(companion.padding(horizontal = screenPadding))

            // First clickable row
            val firstRowModifier = companion.fillMaxWidth().clickable(onClick = ManageOneLoginAction(viewModel, analytics))
            val boxAlignment = Alignment.TopStart
            Box(firstRowModifier, boxAlignment) {
            // Positional padding gives horizontal screenPadding and vertical 24 dp.
            val firstRowInnerModifier = companion.fillMaxWidth().padding(screenPadding, largeSpacingDp)
            val verticalAlignment = Alignment.CenterVertically
            Row(firstRowInnerModifier, Arrangement.spacedBy(itemSpacingDp), verticalAlignment) {
            // Weight 1 with fill true lets the label take all spare width, which pushes the
            // trailing image to the end of the row.
            val firstLabelModifier = companion.weight(1.0f, true)
            val firstRowLabel = RemoteConfigKeys.primaryActionLabel
            val labelStyle = WAKTypography.buttonStyle
            WAKText(firstRowLabel, firstLabelModifier, style = labelStyle)
            // The image has a null content description, so accessibility services skip it and read
            // only the label.
            Image(painterResource(2131230993), null)
            }
            }
            WAKDivider(companion.padding(horizontal = screenPadding))

            // Second clickable row
            val secondRowModifier = companion.fillMaxWidth().clickable(
                onClick = DeleteAccountClick(
                    analytics, viewModel, coroutineScope, appScreenState as State<OperationState<DeleteAccountInfoUI>>, appScreenStates
                )
            )
            // The second row repeats the first row's layout; its DeleteAccountClick also gets the
            // coroutine scope, appScreenState cast to a DeleteAccountInfoUI operation state, and
            // the nullable appScreenStates.
            Box(secondRowModifier, boxAlignment) {
            val secondRowInnerModifier = companion.fillMaxWidth().padding(screenPadding, largeSpacingDp)
            Row(secondRowInnerModifier, Arrangement.spacedBy(itemSpacingDp), Alignment.CenterVertically) {
            val secondLabelModifier = companion.weight(1.0f, true)
            // The label text comes from RemoteConfigKeys rather than a string resource.
            WAKText(RemoteConfigKeys.secondaryActionLabel, secondLabelModifier, style = WAKTypography.buttonStyle)
            Image(painterResource(2131230993), null)
            }
            }
            }
    }
}

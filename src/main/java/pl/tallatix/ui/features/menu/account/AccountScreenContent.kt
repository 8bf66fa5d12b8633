package pl.tallatix.ui.features.menu.account

import android.support.v4.media.a_2
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusChangedModifierKt
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.privacysandbox.ads.adservices.topics.b

import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates

import java.time.LocalDate

import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Lambda

import kotlinx.collections.immutable.ExtensionsKt
import kotlinx.coroutines.CoroutineScope

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.menu.account.model.UserDataUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.ModifierExtKt
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.validation.ValidationErrorType
import pl.tallatix.ui.validation.ValidationUtils
import pl.tallatix.ui.widgets.WAKButtonKt
import pl.tallatix.ui.widgets.WAKDatePickerKt
import pl.tallatix.ui.widgets.WAKDividerKt
import pl.tallatix.ui.widgets.WAKDropDownPickerKt
import pl.tallatix.ui.widgets.WAKTextFieldKt
import pl.tallatix.ui.widgets.WAKTextKt

/**
 * The content lambda for the account screen state. It takes the current OperationState, the
 * composer and the changed flags, which is why its arity is 3. All form state holders, callbacks
 * and helpers are passed in at construction.
 */
internal class AccountScreenContent(
    val onFirstFieldFocus: () -> Unit,
    val firstFieldState: MutableState<TextFieldValue>,
    val onSecondFieldFocus: () -> Unit,
    val secondFieldState: MutableState<TextFieldValue>,
    val birthDateState: MutableState<String>,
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
    val onSubmit: () -> Unit,
    val analytics: WAKAnalytics,
    val viewModel: AccountViewModel,
    val coroutineScope: CoroutineScope,
    val appScreenState: State<*>,
    val appScreenStates: AppScreenStates?
) : Lambda<Unit>(3), (OperationState<*>, Composer, Int) -> Unit {
    /**
     * Emits the account form: two text fields, a read-only email field, a phone prefix picker and
     * number field, a birth date picker, a note, the save button, and two clickable rows separated
     * by dividers.
     */
    override fun invoke(it: OperationState<*>, composer: Composer, changed: Int) {
        // The mask 0x51 keeps bits 0, 4 and 6 of the changed flags. The body is skipped only when
        // the result is exactly 16 (bit 4 set, bits 0 and 6 clear) and the composer reports
        // skipping. Any other combination re-runs the whole screen.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion = Modifier.Companion
            val scrollModifier = ScrollKt.c(SizeKt.d(companion), ScrollKt.b(composer, 1))
            val screenPadding = Paddings.medium
            val rootModifier = PaddingKt.h(scrollModifier, 0.0f, screenPadding, 1)

            // Root scrollable column
            composer.startReplaceableGroup(-483455358)
            val verticalArrangement = Arrangement.c
            val horizontalAlignment = Alignment.Companion.m
            // This arrangement and alignment are reused for the form column, so both columns lay
            // out their children the same way.
            val rootPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val rootKeyHash = ComposablesKt.a(composer)
            val rootLocals = composer.currentCompositionLocalMap
            // One node factory and one set of node setters are shared by every column, row and box
            // emitted here.
            val nodeFactory = ComposeUiNode.Companion.b
            val rootContent = LayoutKt.c(rootModifier)
            // Layout nodes can be emitted only through an Applier. If the composer's applier is
            // not one, the method aborts with a NullPointerException before any node is started.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created from the shared factory. On
            // recomposition the existing node is reused, so its state and children survive.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            Updater.c(composer, rootPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.f
            Updater.c(composer, rootLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.i
            // The key hash is written only on insertion or when the remembered value differs. This
            // avoids a redundant node update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != rootKeyHash) {
                a_2.t(rootKeyHash, composer, rootKeyHash, setKeyHash)
            }
            a_2.v(0, rootContent, SkippableUpdater(composer), composer, 2058660585)

            // Form column
            val formModifier = PaddingKt.h(SizeKt.e(companion, 1.0f), screenPadding, 0.0f, 2)
            composer.startReplaceableGroup(-483455358)
            val formPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val formKeyHash = ComposablesKt.a(composer)
            val formLocals = composer.currentCompositionLocalMap
            val formContent = LayoutKt.c(formModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // One condition covers both the measure policy and locals updates and the key hash
            // check. The hash is rewritten when any of them requires it.
            if (androidx.compose.foundation.text.a_2.y(composer, formPolicy, setMeasurePolicy, composer, formLocals, setLocals)
                || composer.rememberedValue() != formKeyHash
            ) {
                a_2.t(formKeyHash, composer, formKeyHash, setKeyHash)
            }
            a_2.v(0, formContent, SkippableUpdater(composer), composer, 2058660585)

            // First text field
            val firstSkeleton = ModifierExtKt.skeletonLoading(
                companion, null, userDataState.value.successValue == null, null, 5
            )
            // The focus callback is cached in the composition. It is rebuilt only when
            // onFirstFieldFocus changes or nothing is stored yet (Composer.Empty). Otherwise the
            // same instance is passed and the focus modifier sees an unchanged lambda.
            composer.startReplaceableGroup(1157296644)
            val firstFocusChanged = composer.changed(onFirstFieldFocus)
            var onFirstFocus = composer.rememberedValue()
            val empty = Composer.Empty
            if (firstFocusChanged || onFirstFocus === empty) {
                onFirstFocus = `AccountScreenKt$AccountScreen$5$2$2$1$1$1$1`(onFirstFieldFocus)
                composer.updateRememberedValue(onFirstFocus)
            }
            composer.endReplaceableGroup()
            val firstModifier = SizeKt.f(
                FocusChangedModifierKt.a(firstSkeleton, onFirstFocus as (FocusState) -> Unit)
            )
            val firstValue = firstFieldState.value
            val firstLabel = StringResources_androidKt.c(2131951982, composer)
            val firstOptions = KeyboardOptions(2, 0, 6, 6)
            val firstActions = KeyboardActions(
                null, `AccountScreenKt$AccountScreen$5$2$2$1$1$2`(focusManager), 59
            )
            val firstError = ValidationUtils.errorMessage(
                firstFieldErrorState.value, StringResources_androidKt.c(2131951982, composer), composer
            )
            // Fields become read-only while a save is InProgress. This stops edits from racing
            // with the values being submitted.
            val firstEditable = operationState.value !is OperationState.InProgress
            composer.startReplaceableGroup(1157296644)
            // The value-change callback is keyed on the state holder itself, not its value. Typing
            // does not recreate it, and it is rebuilt only if a different MutableState is passed
            // in.
            val firstStateChanged = composer.changed(firstFieldState)
            var onFirstValueChange = composer.rememberedValue()
            if (firstStateChanged || onFirstValueChange === empty) {
                onFirstValueChange = `AccountScreenKt$AccountScreen$5$2$2$1$1$3$1`(firstFieldState)
                composer.updateRememberedValue(onFirstValueChange)
            }
            composer.endReplaceableGroup()
            WAKTextFieldKt.WAKTextField(
                firstValue, onFirstValueChange as (TextFieldValue) -> Unit, firstModifier, firstEditable, false,
                firstLabel, null, null, null, null, null, null, null, null, firstOptions, firstActions, null,
                firstError, 0.0f, null, null, false, false, 0, 0, false, 0.0f, 0.0f, composer, 0, 0, 0, 268255184
            )
            // Vertical gap between form items. largeSpacing below is twice this value (12 × 2 =
            // 24).
            val spacing = 12f
            SpacerKt.a(SizeKt.g(companion, spacing), composer, 6)

            // Second text field
            val secondSkeleton = ModifierExtKt.skeletonLoading(
                companion, null, userDataState.value.successValue == null, null, 5
            )
            composer.startReplaceableGroup(1157296644)
            val secondFocusChanged = composer.changed(onSecondFieldFocus)
            var onSecondFocus = composer.rememberedValue()
            if (secondFocusChanged || onSecondFocus === empty) {
                onSecondFocus = `AccountScreenKt$AccountScreen$5$2$2$1$1$4$1`(onSecondFieldFocus)
                composer.updateRememberedValue(onSecondFocus)
            }
            composer.endReplaceableGroup()
            val secondModifier = SizeKt.f(
                FocusChangedModifierKt.a(secondSkeleton, onSecondFocus as (FocusState) -> Unit)
            )
            val secondValue = secondFieldState.value
            val secondLabel = StringResources_androidKt.c(2131952139, composer)
            val secondOptions = KeyboardOptions(2, 0, 6, 6)
            val secondActions = KeyboardActions(
                null, `AccountScreenKt$AccountScreen$5$2$2$1$1$5`(focusManager), 59
            )
            val secondError = ValidationUtils.errorMessage(
                secondFieldErrorState.value, StringResources_androidKt.c(2131952139, composer), composer
            )
            val secondEditable = operationState.value !is OperationState.InProgress
            composer.startReplaceableGroup(1157296644)
            val secondStateChanged = composer.changed(secondFieldState)
            var onSecondValueChange = composer.rememberedValue()
            if (secondStateChanged || onSecondValueChange === empty) {
                onSecondValueChange = `AccountScreenKt$AccountScreen$5$2$2$1$1$6$1`(secondFieldState)
                composer.updateRememberedValue(onSecondValueChange)
            }
            composer.endReplaceableGroup()
            WAKTextFieldKt.WAKTextField(
                secondValue, onSecondValueChange as (TextFieldValue) -> Unit, secondModifier, secondEditable, false,
                secondLabel, null, null, null, null, null, null, null, null, secondOptions, secondActions, null,
                secondError, 0.0f, null, null, false, false, 0, 0, false, 0.0f, 0.0f, composer, 0, 0, 0, 268255184
            )

            // Read-only field filled from the loaded user data
            val emailModifier = ModifierExtKt.skeletonLoading(
                b.c(companion, spacing, composer, 6, companion, 1.0f), null,
                userDataState.value.successValue == null, null, 5
            )
            // Before user data loads, successValue is null, so the email becomes an empty string
            // instead of failing.
            val userData = userDataState.value.successValue as UserDataUI?
            val email = userData?.email ?: ""
            val emailValue = TextFieldValue(email, 0L, 6)
            val emailLabel = StringResources_androidKt.c(2131951768, composer)
            // This field is always non-editable and uses a shared callback instance. Its text is
            // rebuilt from the loaded user data on each recomposition and never from user input.
            WAKTextFieldKt.WAKTextField(
                emailValue, `AccountScreenKt$AccountScreen$5$2$2$1$1$7`.INSTANCE, emailModifier, false, false,
                emailLabel, null, null, null, null, null, null, null, null, null, null, null, null, 0.0f, null, null,
                false, false, 0, 0, false, 0.0f, 0.0f, composer, 3120, 0, 0, 268435408
            )
            SpacerKt.a(SizeKt.g(companion, spacing), composer, 6)

            // Phone prefix picker and number field
            val rowModifier = SizeKt.e(companion, 1.0f)
            // The phone row opens its own group and node inside the form column. That is why the
            // form column keeps receiving children after it closes.
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = ComposablesKt.a(composer)
            val rowLocals = composer.currentCompositionLocalMap
            val rowContent = LayoutKt.c(rowModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            if (androidx.compose.foundation.text.a_2.y(composer, rowPolicy, setMeasurePolicy, composer, rowLocals, setLocals)
                || composer.rememberedValue() != rowKeyHash
            ) {
                a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            a_2.v(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
            val rowScope = RowScopeInstance.a
            val prefixModifier = ModifierExtKt.skeletonLoading(
                rowScope.a(companion, 0.7f, true), null, userDataState.value.successValue == null, null, 5
            )
            // The prefix list has a single entry and the picker is given index 0, so that entry is
            // always the one shown.
            val prefixes = ExtensionsKt.a(CollectionsKt.L("PL (+48)"))
            val prefixExpanded = phonePrefixState.value
            val pickerHeight = 54f
            val cornerRadius = 8f
            composer.startReplaceableGroup(1157296644)
            // Expanded state lives in phonePrefixState. The picker reports open and close through
            // the remembered callback, which is rebuilt only if the holder changes.
            val prefixStateChanged = composer.changed(phonePrefixState)
            var onPrefixExpandedChange = composer.rememberedValue()
            if (prefixStateChanged || onPrefixExpandedChange === empty) {
                onPrefixExpandedChange = `AccountScreenKt$AccountScreen$5$2$2$1$1$8$1$1`(phonePrefixState)
                composer.updateRememberedValue(onPrefixExpandedChange)
            }
            composer.endReplaceableGroup()
            WAKDropDownPickerKt.WAKDropDownPicker(
                prefixes, "", prefixExpanded, onPrefixExpandedChange as (Boolean) -> Unit, 0,
                `AccountScreenKt$AccountScreen$5$2$2$1$1$8$2`.INSTANCE, prefixModifier, false, null, cornerRadius,
                Dp(pickerHeight), composer, 818110512, 6, 256
            )
            val itemSpacing = Paddings.small
            SpacerKt.a(SizeKt.s(companion, itemSpacing), composer, 6)
            val phoneSkeleton = ModifierExtKt.skeletonLoading(
                companion, null, userDataState.value.successValue == null, null, 5
            )
            composer.startReplaceableGroup(1157296644)
            val phoneFocusChanged = composer.changed(onPhoneFocus)
            var onPhoneFocusChange = composer.rememberedValue()
            if (phoneFocusChanged || onPhoneFocusChange === empty) {
                onPhoneFocusChange = `AccountScreenKt$AccountScreen$5$2$2$1$1$8$3$1`(onPhoneFocus)
                composer.updateRememberedValue(onPhoneFocusChange)
            }
            composer.endReplaceableGroup()
            val phoneModifier = rowScope.a(
                FocusChangedModifierKt.a(phoneSkeleton, onPhoneFocusChange as (FocusState) -> Unit), 1.0f, true
            )
            // The number field reads and writes emailState and shows emailErrorState. Its value
            // and errors therefore live in those holders, not in a separate phone state.
            val phoneValue = emailState.value
            val phoneLabel = StringResources_androidKt.c(2131952093, composer)
            // The error branches call composables differently: only the second one reads a string
            // resource. Wrapping them in their own group keeps slot positions stable whichever
            // branch runs.
            composer.startReplaceableGroup(326990493)
            // Order matters here. An Empty error shows the remote config message, any other
            // non-null error shows the generic string resource, and null shows no error.
            val phoneError = if (emailErrorState.value == ValidationErrorType.Empty) {
                RemoteConfigKeys.phoneRequiredError
            } else if (emailErrorState.value != null) {
                StringResources_androidKt.c(2131951648, composer)
            } else {
                null
            }
            composer.endReplaceableGroup()
            val phoneOptions = KeyboardOptions(0, 4, 7, 3)
            // Unlike the two name fields, the last editable field's keyboard action also receives
            // the keyboard controller along with the focus manager.
            val phoneActions = KeyboardActions(
                `AccountScreenKt$AccountScreen$5$2$2$1$1$8$4`(focusManager, keyboardController), null, 62
            )
            val phoneEditable = operationState.value !is OperationState.InProgress
            composer.startReplaceableGroup(1157296644)
            val phoneStateChanged = composer.changed(emailState)
            var onPhoneValueChange = composer.rememberedValue()
            if (phoneStateChanged || onPhoneValueChange === empty) {
                onPhoneValueChange = `AccountScreenKt$AccountScreen$5$2$2$1$1$8$5$1`(emailState)
                composer.updateRememberedValue(onPhoneValueChange)
            }
            composer.endReplaceableGroup()
            WAKTextFieldKt.WAKTextField(
                phoneValue, onPhoneValueChange as (TextFieldValue) -> Unit, phoneModifier, phoneEditable, false,
                phoneLabel, null, null, null, null, null, null, null, null, phoneOptions, phoneActions, null,
                phoneError, cornerRadius, null, null, false, false, 0, 0, false, 0.0f, 0.0f, composer, 0,
                100687872, 0, 267993040
            )
            // These four calls close the phone row opened at the row group above. Every start and
            // node begin in this method needs a matching end in reverse order. A missing or extra
            // end misaligns the composer's slot table for everything emitted after it.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            SpacerKt.a(SizeKt.g(companion, spacing), composer, 6)

            // Birth date picker
            val dateModifier = ModifierExtKt.skeletonLoading(
                SizeKt.e(companion, 1.0f), null, userDataState.value.successValue == null, null, 5
            )
            val birthDate = birthDateState.value
            // Today's date is read on each recomposition and passed to the picker together with
            // the birth date text.
            val today = LocalDate.now()
            val dateLabel = StringResources_androidKt.c(2131951731, composer)
            val dateEditable = operationState.value !is OperationState.InProgress
            composer.startReplaceableGroup(1157296644)
            // The date callback is keyed on birthDateState, so selecting a date does not rebuild
            // it.
            val dateStateChanged = composer.changed(birthDateState)
            var onDateChange = composer.rememberedValue()
            if (dateStateChanged || onDateChange === empty) {
                onDateChange = `AccountScreenKt$AccountScreen$5$2$2$1$1$9$1`(birthDateState)
                composer.updateRememberedValue(onDateChange)
            }
            composer.endReplaceableGroup()
            WAKDatePickerKt.WAKDatePicker(
                birthDate, "dd.MM.yyyy", onDateChange as (String) -> Unit, dateLabel, dateModifier, dateEditable,
                null, null, today, false, null, composer, 134217776, 0, 1728
            )
            SpacerKt.a(SizeKt.g(companion, spacing), composer, 6)
            WAKTextKt.WAKText(
                StringResources_androidKt.c(2131951647, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, null, null, false, null, 0, 0, composer, 0, 0, 524286
            )

            // Save button
            val largeSpacing = 24f
            val buttonModifier = ModifierExtKt.skeletonLoading(
                b.c(companion, largeSpacing, composer, 6, companion, 1.0f), null,
                userDataState.value.successValue == null, null, 5
            )
            val buttonUserData = userDataState.value.successValue as UserDataUI?
            val buttonText = buttonUserData?.saveButtonText ?: ""
            // The save button's loading flag uses the same InProgress check that locks the fields,
            // so both switch together.
            val saving = operationState.value is OperationState.InProgress
            // The click handler is created on every recomposition and is not remembered. It
            // captures the state holders rather than their current values, together with the focus
            // callbacks, analytics and the view model.
            val onSaveClick = `AccountScreenKt$AccountScreen$5$2$2$1$1$10`(
                keyboardController, onFirstFieldFocus, onSecondFieldFocus, onPhoneFocus, onSubmit, analytics,
                viewModel, birthDateState, userDataState, firstFieldState, secondFieldState, emailState
            )
            WAKButtonKt.WAKButton(
                buttonText, buttonModifier, null, null, onSaveClick, false, null, null, null, saving, null,
                composer, 0, 0, 1516
            )
            SpacerKt.a(SizeKt.g(companion, largeSpacing), composer, 6)
            // These four calls close the form column. The divider and clickable rows below are
            // therefore siblings of the form inside the root column, not children of it.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The divider sits between the form and the first clickable row, with horizontal
            // padding equal to the screen padding.
            WAKDividerKt.WAKDivider(0.0f, 6, 6, 0L, composer, PaddingKt.h(companion, screenPadding, 0.0f, 2))

            // First clickable row
            val firstRowModifier = ClickableKt.c(
                SizeKt.e(companion, 1.0f), false,
                `AccountScreenKt$AccountScreen$5$2$2$1$2`(viewModel, analytics), 7
            )
            composer.startReplaceableGroup(733328855)
            val boxAlignment = Alignment.Companion.a
            val firstBoxPolicy = BoxKt.c(boxAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val firstBoxKeyHash = ComposablesKt.a(composer)
            val firstBoxLocals = composer.currentCompositionLocalMap
            val firstBoxContent = LayoutKt.c(firstRowModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            if (androidx.compose.foundation.text.a_2.y(composer, firstBoxPolicy, setMeasurePolicy, composer, firstBoxLocals, setLocals)
                || composer.rememberedValue() != firstBoxKeyHash
            ) {
                a_2.t(firstBoxKeyHash, composer, firstBoxKeyHash, setKeyHash)
            }
            a_2.v(0, firstBoxContent, SkippableUpdater(composer), composer, 2058660585)
            val firstRowInnerModifier = PaddingKt.g(SizeKt.e(companion, 1.0f), screenPadding, largeSpacing)
            val verticalAlignment = Alignment.Companion.k
            // The inner row receives the same group keys used for the phone row, so both clickable
            // rows follow the same start sequence.
            val firstRowPolicy = b.e(itemSpacing, composer, 693286680, verticalAlignment, composer, -1323940314)
            val firstRowKeyHash = ComposablesKt.a(composer)
            val firstRowLocals = composer.currentCompositionLocalMap
            val firstRowContent = LayoutKt.c(firstRowInnerModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            if (androidx.compose.foundation.text.a_2.y(composer, firstRowPolicy, setMeasurePolicy, composer, firstRowLocals, setLocals)
                || composer.rememberedValue() != firstRowKeyHash
            ) {
                a_2.t(firstRowKeyHash, composer, firstRowKeyHash, setKeyHash)
            }
            a_2.v(0, firstRowContent, SkippableUpdater(composer), composer, 2058660585)
            val firstLabelModifier = rowScope.a(companion, 1.0f, true)
            // The row label comes from remote config, not from string resources.
            val firstRowLabel = RemoteConfigKeys.primaryActionLabel
            val labelStyle = WAKTypography.buttonStyle(composer)
            WAKTextKt.WAKText(
                firstRowLabel, firstLabelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, null,
                labelStyle, false, null, 0, 0, composer, 6, 0, 507900
            )
            // Both clickable rows show the same trailing drawable.
            ImageKt.a(
                PainterResources_androidKt.a(2131230993, composer), null, null, null, null, 0.0f, null,
                composer, 56, 124
            )
            // The first four calls close the inner row. The next four close the surrounding
            // clickable box.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            WAKDividerKt.WAKDivider(0.0f, 6, 6, 0L, composer, PaddingKt.h(companion, screenPadding, 0.0f, 2))

            // Second clickable row
            val secondRowModifier = ClickableKt.c(
                SizeKt.e(companion, 1.0f), false,
                `AccountScreenKt$AccountScreen$5$2$2$1$4`(
                    analytics, viewModel, coroutineScope, appScreenState, appScreenStates
                ), 7
            )
            // This box opens with the same group keys as the first box. Its matching ends are the
            // four calls after the inner row closes.
            val secondBoxPolicy = androidx.compose.foundation.text.a_2.h(
                composer, 733328855, boxAlignment, false, composer, -1323940314
            )
            val secondBoxKeyHash = ComposablesKt.a(composer)
            val secondBoxLocals = composer.currentCompositionLocalMap
            val secondBoxContent = LayoutKt.c(secondRowModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            if (androidx.compose.foundation.text.a_2.y(composer, secondBoxPolicy, setMeasurePolicy, composer, secondBoxLocals, setLocals)
                || composer.rememberedValue() != secondBoxKeyHash
            ) {
                a_2.t(secondBoxKeyHash, composer, secondBoxKeyHash, setKeyHash)
            }
            a_2.v(0, secondBoxContent, SkippableUpdater(composer), composer, 2058660585)
            val secondRowInnerModifier = PaddingKt.g(SizeKt.e(companion, 1.0f), screenPadding, largeSpacing)
            val secondRowPolicy = b.e(itemSpacing, composer, 693286680, verticalAlignment, composer, -1323940314)
            val secondRowKeyHash = ComposablesKt.a(composer)
            val secondRowLocals = composer.currentCompositionLocalMap
            val secondRowContent = LayoutKt.c(secondRowInnerModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            if (androidx.compose.foundation.text.a_2.y(composer, secondRowPolicy, setMeasurePolicy, composer, secondRowLocals, setLocals)
                || composer.rememberedValue() != secondRowKeyHash
            ) {
                a_2.t(secondRowKeyHash, composer, secondRowKeyHash, setKeyHash)
            }
            a_2.v(0, secondRowContent, SkippableUpdater(composer), composer, 2058660585)
            val secondLabelModifier = rowScope.a(companion, 1.0f, true)
            WAKTextKt.WAKText(
                RemoteConfigKeys.secondaryActionLabel, secondLabelModifier, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, null, WAKTypography.buttonStyle(composer), false, null, 0, 0, composer, 6, 0,
                507900
            )
            ImageKt.a(
                PainterResources_androidKt.a(2131230993, composer), null, null, null, null, 0.0f, null,
                composer, 56, 124
            )
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The last four calls close the root scrollable column opened at the top. With the
            // previous groups, the total of starts and ends in this method balances to zero.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}

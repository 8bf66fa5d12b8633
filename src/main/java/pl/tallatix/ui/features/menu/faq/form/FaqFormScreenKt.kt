/*
 * Renders a question form whose fields come from the form definition loaded by the view model, and
 * sends the entered values back through that view model. Each text field is shown only when the
 * definition contains an item with its type key, and its label is that item's title. Inputs,
 * validity, focus and touched flags all live in remembered state inside this composition.
 * checkForm reads those states when the send button is tapped, and the send goes ahead only if it
 * returns true. clearForm resets the same states and is handed to the title bar.
 */
package pl.tallatix.ui.features.menu.faq.form

import android.net.Uri
import android.util.Patterns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.viewmodel.compose.viewModel

import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectAsComposeState
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValueState

import pl.tallatix.ui.features.menu.faq.model.FaqFormUI
import pl.tallatix.ui.widgets.WAKScreen

@Composable
fun FaqFormScreen(
    viewModel: FaqFormViewModel = viewModel(),
) {
    // formData feeds WAKScreen's list, while the field definitions come from the success value of
    // loadRequestsFlow.
    val formData = viewModel.formFlow.collectAsComposeState()
    val state = viewModel.loadRequestsFlow.collectAsComposeState()
    // While this upload state is OperationState.InProgress, the send button is disabled.
    val attachments = viewModel.pendingUploadsFlow.collectAsComposeState()
    val imageScaleUpdates = viewModel.imageScaleRequestsFlow.collectAsComposeState()
    // Drives both the subject dropdown's visibility and the arrow's rotation.
    val subjectExpanded = remember { mutableStateOf(false) }
    // Index into getDropDownLabels(); starting at 0 selects the first label, and out-of-range
    // indexes fall back to an empty label.
    val subjectIndex = remember { mutableIntStateOf(0) }
    val nameInput = rememberTextFieldValueState()
    val lastNameInput = rememberTextFieldValueState()
    val emailInput = rememberTextFieldValueState()
    val confirmEmailInput = rememberTextFieldValueState()
    // Three states: null means never validated, and only checkForm sets true or false. Error
    // styling needs an explicit false, so null never shows red.
    val nameValid = remember { mutableStateOf<Boolean?>(null) }
    val emailValid = remember { mutableStateOf<Boolean?>(null) }
    val orderIdInput = rememberTextFieldValueState()
    val questionInput = rememberTextFieldValueState()
    // checkForm rejects the form while this is true; clearForm resets it to false.
    val attachmentError = remember { mutableStateOf(false) }
    val privacyChecked = remember { mutableStateOf(false) }
    val attachmentName = remember { mutableStateOf("") }
    val attachmentUri = remember { mutableStateOf<Uri?>(null) }
    // Stays false until the first send tap, so fields are not marked red while the user is still
    // filling them in.
    val showErrors = remember { mutableStateOf(false) }
    val attachmentMimeType = remember { mutableStateOf<String?>(null) }
    // Null while the definition is loading or has failed; every item lookup below is then null and
    // no text field renders. The subject row, privacy checkbox and send button still appear.
    val form = state.value.successValue
    // find returns the first item with a matching type, so duplicate items of one type are
    // ignored.
    val firstNameItem =
        form?.items?.find { item: FaqFormUI.FaqFormItemUI -> item.type == "clientFullName" }
    // The second text field, stored in lastNameInput, is shown for the item typed "phoneNumber".
    val lastNameItem = form?.items?.find { item: FaqFormUI.FaqFormItemUI -> item.type == "phoneNumber" }
    val emailItem = form?.items?.find { item: FaqFormUI.FaqFormItemUI -> item.type == "email" }
    val confirmEmailItem =
        form?.items?.find { item: FaqFormUI.FaqFormItemUI -> item.type == "email-confirmation" }
    val orderIdItem = form?.items?.find { item: FaqFormUI.FaqFormItemUI -> item.type == "orderId" }
    val questionItem = form?.items?.find { item: FaqFormUI.FaqFormItemUI -> item.type == "questionContent" }
    val attachmentConfig =
        form?.items?.find { item: FaqFormUI.FaqFormItemUI -> item.type == "attachments" }
    val mimeTypes = arrayOf("image/jpeg", "image/jpg", "image/png", "image/bmp", "image/heic", "application/pdf")
    val context = LocalContext.current
    // Turns the dropdown arrow from 0 to 180 degrees over 150 ms when the menu opens, and back
    // when it closes.
    val arrowRotation by animateFloatAsState(
        targetValue = if (subjectExpanded.value) 180f else 0f,
        animationSpec = tween(durationMillis = 150, easing = FastOutLinearInEasing),
        label = ""
    )
    val subjectFieldSize = remember { mutableStateOf(Size.Zero) }
    val formPristine = remember { mutableStateOf(true) }
    val nameFocused = remember { mutableStateOf(false) }
    // Touched flags go true on first focus and stay true until clearForm, unlike the focused
    // flags, which follow focus both ways.
    val nameTouched = remember { mutableStateOf(false) }
    val lastNameFocused = remember { mutableStateOf(false) }
    val lastNameTouched = remember { mutableStateOf(false) }
    val emailFocused = remember { mutableStateOf(false) }
    val emailTouched = remember { mutableStateOf(false) }
    val confirmEmailFocused = remember { mutableStateOf(false) }
    val confirmEmailTouched = remember { mutableStateOf(false) }
    val orderIdFocused = remember { mutableStateOf(false) }
    val orderIdTouched = remember { mutableStateOf(false) }
    val questionFocused = remember { mutableStateOf(false) }
    val questionTouched = remember { mutableStateOf(false) }
    val isSending = remember { mutableStateOf(false) }
    // GetContent delivers null when the user cancels, and the previous attachment is then kept
    // unchanged.
    val pickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri == null) {
            return@rememberLauncherForActivityResult
        }
        // getType can return null for an unknown type; such files are rejected like unsupported
        // ones, again leaving any earlier choice in place.
        val mimeType = context.contentResolver.getType(uri)
        // Only the supported image and PDF types are accepted as attachments
        if (mimeType == null || mimeType !in mimeTypes) {
            return@rememberLauncherForActivityResult
        }
        attachmentUri.value = uri
        // The shown name is the URI's last path segment, or empty when there is none.
        attachmentName.value = uri.lastPathSegment.orEmpty()
        attachmentMimeType.value = mimeType
    }
    // The keys are stable state holders plus the looked-up items. The lambda is rebuilt when the
    // definition arrives, so it sees the non-null items, while field values are read through the
    // holders at call time.
    val checkForm = remember(
        firstNameItem, nameInput, lastNameItem, lastNameInput, emailItem, emailInput, confirmEmailItem, confirmEmailInput,
        nameValid, emailValid, orderIdItem, orderIdInput, questionItem, questionInput, attachmentConfig,
        attachmentName, attachmentError
    ) {
        {
            // A field is required only when its item exists. Whitespace-only text counts as blank,
            // so "   " fails.
            val nameOk = firstNameItem == null || nameInput.value.text.isNotBlank()
            val lastNameOk = lastNameItem == null || lastNameInput.value.text.isNotBlank()
            val emailOk = emailItem == null ||
                Patterns.EMAIL_ADDRESS.matcher(emailInput.value.text).matches()
            val confirmEmailOk = confirmEmailItem == null || confirmEmailInput.value.text == emailInput.value.text
            val orderIdOk = orderIdItem == null || orderIdInput.value.text.isNotBlank()
            val questionOk = questionItem == null || questionInput.value.text.isNotBlank()
            // Besides returning the result, the lambda stores these flags for the fields' isError.
            // emailValid joins format and match, so a mismatch marks both email fields red.
            nameValid.value = nameOk
            emailValid.value = emailOk && confirmEmailOk
            // The privacy checkbox is required whatever items the definition contains.
            nameOk && lastNameOk && emailOk && confirmEmailOk && orderIdOk && questionOk && !attachmentError.value &&
                privacyChecked.value
        }
    }
    // Returns every local input, flag and attachment choice to its initial value, including the
    // subject index 0 and null validity. Scroll position and the measured field offsets are left
    // as they are.
    val clearForm = remember(
        subjectExpanded, subjectIndex, nameInput, lastNameInput, emailInput, confirmEmailInput, nameValid,
        emailValid, orderIdInput, questionInput, attachmentError, privacyChecked, attachmentName, attachmentUri,
        showErrors, attachmentMimeType, formPristine, nameFocused, nameTouched, lastNameFocused, lastNameTouched,
        emailFocused, emailTouched, confirmEmailFocused, confirmEmailTouched, orderIdFocused, orderIdTouched,
        questionFocused, questionTouched
    ) {
        {
            subjectExpanded.value = false
            subjectIndex.intValue = 0
            nameInput.value = TextFieldValue()
            lastNameInput.value = TextFieldValue()
            emailInput.value = TextFieldValue()
            confirmEmailInput.value = TextFieldValue()
            nameValid.value = null
            emailValid.value = null
            orderIdInput.value = TextFieldValue()
            questionInput.value = TextFieldValue()
            attachmentError.value = false
            privacyChecked.value = false
            attachmentName.value = ""
            attachmentUri.value = null
            showErrors.value = false
            attachmentMimeType.value = null
            formPristine.value = true
            nameFocused.value = false
            nameTouched.value = false
            lastNameFocused.value = false
            lastNameTouched.value = false
            emailFocused.value = false
            emailTouched.value = false
            confirmEmailFocused.value = false
            confirmEmailTouched.value = false
            orderIdFocused.value = false
            orderIdTouched.value = false
            questionFocused.value = false
            questionTouched.value = false
        }
    }
    // Vertical positions of fields within the scrolling Column, refreshed on every layout pass.
    val nameFieldOffset = remember { mutableIntStateOf(0) }
    val confirmEmailFieldOffset = remember { mutableIntStateOf(0) }
    val orderIdFieldOffset = remember { mutableIntStateOf(0) }
    val questionFieldOffset = remember { mutableIntStateOf(0) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()
    // The title bar receives the load state, clearForm and the view model; the content lambda
    // ignores its three parameters.
    WAKScreen(
        topBar = FaqFormTitleBar(state, clearForm, viewModel)::invoke,
        list = formData.value,
    ) { _, _, _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // Shown only when the definition has a "clientFullName" item, using that item's title
            // as the label.
            if (firstNameItem != null) {
                OutlinedTextField(
                    value = nameInput.value,
                    onValueChange = { nameInput.value = it },
                    label = { Text(firstNameItem.title) },
                    isError = showErrors.value && nameValid.value == false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { nameFieldOffset.intValue = it.positionInParent().y.toInt() }
                        .onFocusChanged {
                            nameFocused.value = it.isFocused
                            if (it.isFocused) nameTouched.value = true
                        }
                )
            }
            // Tapping anywhere on the row toggles the menu, and its measured size is kept in
            // subjectFieldSize.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { subjectFieldSize.value = it.size.toSize() }
                    .clickable { subjectExpanded.value = !subjectExpanded.value }
            ) {
                // The chosen subject, one of the help page's sections.
                Text(text = viewModel.getDropDownLabels().getOrElse(subjectIndex.intValue) { "" }, modifier = Modifier.weight(1f))
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(arrowRotation)
                )
                // Dismissing collapses the menu. DropdownMenuContent gets the same holders, so any
                // change it makes to them updates this row's label and arrow.
                DropdownMenu(expanded = subjectExpanded.value, onDismissRequest = { subjectExpanded.value = false }) {
                    DropdownMenuContent(subjectExpanded, subjectIndex, viewModel)
                }
            }
            // This field has no error styling, although checkForm still requires non-blank text
            // when the item exists.
            if (lastNameItem != null) {
                OutlinedTextField(
                    value = lastNameInput.value,
                    onValueChange = { lastNameInput.value = it },
                    label = { Text(lastNameItem.title) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged {
                            lastNameFocused.value = it.isFocused
                            if (it.isFocused) lastNameTouched.value = true
                        }
                )
            }
            // Marked red after a send attempt when the format check or the confirmation match
            // fails.
            if (emailItem != null) {
                OutlinedTextField(
                    value = emailInput.value,
                    onValueChange = { emailInput.value = it },
                    label = { Text(emailItem.title) },
                    isError = showErrors.value && emailValid.value == false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged {
                            emailFocused.value = it.isFocused
                            if (it.isFocused) emailTouched.value = true
                        }
                )
            }
            if (confirmEmailItem != null) {
                // Shares emailValid with the email field, so both turn red together on a mismatch.
                OutlinedTextField(
                    value = confirmEmailInput.value,
                    onValueChange = { confirmEmailInput.value = it },
                    label = { Text(confirmEmailItem.title) },
                    isError = showErrors.value && emailValid.value == false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned {
                            confirmEmailFieldOffset.intValue = it.positionInParent().y.toInt()
                        }
                        .onFocusChanged {
                            confirmEmailFocused.value = it.isFocused
                            if (it.isFocused) confirmEmailTouched.value = true
                        }
                )
            }
            // Like the second text field, this one and the question field below are required by
            // checkForm but never show error styling.
            if (orderIdItem != null) {
                OutlinedTextField(
                    value = orderIdInput.value,
                    onValueChange = { orderIdInput.value = it },
                    label = { Text(orderIdItem.title) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { orderIdFieldOffset.intValue = it.positionInParent().y.toInt() }
                        .onFocusChanged {
                            orderIdFocused.value = it.isFocused
                            if (it.isFocused) orderIdTouched.value = true
                        }
                )
            }
            if (questionItem != null) {
                OutlinedTextField(
                    value = questionInput.value,
                    onValueChange = { questionInput.value = it },
                    label = { Text(questionItem.title) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { questionFieldOffset.intValue = it.positionInParent().y.toInt() }
                        .onFocusChanged {
                            questionFocused.value = it.isFocused
                            if (it.isFocused) questionTouched.value = true
                        }
                )
            }
            if (attachmentConfig != null) {
                Row {
                    // Opens the system content picker; the result passes the MIME check in
                    // pickerLauncher's callback before it is stored.
                    IconButton(onClick = { pickerLauncher.launch("*/*") }) {
                        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                    }
                    // Empty until an accepted file has been picked.
                    Text(text = attachmentName.value)
                }
            }
            // Has no error styling, but checkForm fails while it is unchecked.
            Checkbox(
                checked = privacyChecked.value,
                onCheckedChange = { privacyChecked.value = it }
            )
            // Disabled while a send is in progress, so it cannot be started again.
            IconButton(
                enabled = !isSending.value && attachments.value !is OperationState.InProgress,
                onClick = {
                    formPristine.value = false
                    showErrors.value = true
                    if (checkForm()) {
                        // Reached only when checkForm passes. By this point the tap has already
                        // set showErrors, so a failing form instead shows its red fields and sends
                        // nothing.
                        keyboardController?.hide()
                        // Argument order is name, email, second field, order id, question,
                        // attachment URI, subject label. Inputs for hidden fields are sent as
                        // empty text, and the attachment is null when none was picked.
                        viewModel.sendFaqForm(
                            nameInput.value.text, emailInput.value.text, lastNameInput.value.text, orderIdInput.value.text,
                            questionInput.value.text, attachmentUri.value, viewModel.getDropDownLabels().getOrElse(subjectIndex.intValue) { "" }
                        )
                    }
                }
            ) {
                Icon(imageVector = Icons.Filled.Send, contentDescription = null)
            }
        }
    }
}

/*
 * Handles a submit press by validating both email fields and asking onSubmit whether the form may
 * be sent. It then either scrolls to a failing field or passes the field values to the view model.
 * The form fills the shared states and records the field positions. This class writes only the
 * submitted, attempted, error and valid flags. Scrolling runs in the given coroutine scope because
 * scrollTo suspends.
 */
package pl.tallatix.ui.features.menu.faq.form

import android.net.Uri

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

import com.garlaro.android.arch.ui.OperationState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import pl.tallatix.ui.validation.ValidationErrorType
import pl.tallatix.ui.validation.ValidationUtils

internal class FaqFormSubmitAction(
    private val viewModel: FaqFormViewModel,
    private val nameState: MutableState<TextFieldValue>,
    private val emailState: MutableState<TextFieldValue>,
    private val phoneState: MutableState<TextFieldValue>,
    private val subjectState: MutableState<TextFieldValue>,
    private val messageState: MutableState<TextFieldValue>,
    private val attachmentPathState: MutableState<String>,
    private val selectedIndex: MutableIntState,
    private val visibleState: MutableState<Boolean>,
    private val emailError: MutableState<ValidationErrorType?>,
    private val confirmEmailError: MutableState<ValidationErrorType?>,
    private val submitted: MutableState<Boolean>,
    private val valid: MutableState<Boolean>,
    private val attempted: MutableState<Boolean>,
    private val firstErrorPosition: MutableIntState,
    private val confirmErrorPosition: MutableIntState,
    private val messageErrorPosition: MutableIntState,
    private val visibleErrorPosition: MutableIntState,
    private val scrollState: ScrollState,
    private val scope: CoroutineScope,
    private val confirmEmailState: MutableState<TextFieldValue>,
    private val attachmentState: State<OperationState<*>>,
    private val keyboardController: SoftwareKeyboardController?,
    private val attachmentUri: MutableState<Uri?>,
    private val onSubmit: () -> Boolean,
    private val sendState: State<OperationState<*>>
) : () -> Unit {
    override fun invoke() {
        submitted.value = true
        attempted.value = true
        keyboardController?.hide()
        emailError.value = ValidationUtils.validateEmail(emailState.value.text)
        // A mismatch is checked before format, so two different well-formed addresses give
        // DifferentEmails. Matching text gets the same format check as the first field.
        confirmEmailError.value = if (emailState.value.text != confirmEmailState.value.text) {
            ValidationErrorType.DifferentEmails
        } else {
            ValidationUtils.validateEmail(confirmEmailState.value.text)
        }
        // Validity comes from onSubmit, not from the errors set above; those errors only choose
        // the scroll target below.
        val sent = onSubmit()
        valid.value = sent
        if (!valid.value) {
            // Scroll to the first field that failed validation
            when {
                // Branches are tried in this order, so only the first matching field is scrolled
                // to; if none match, nothing scrolls.
                emailError.value != null -> {
                    scope.launch {
                        scrollState.scrollTo(
                            value = firstErrorPosition.intValue
                        )
                    }
                }
                confirmEmailError.value != null -> {
                    scope.launch {
                        scrollState.scrollTo(
                            value = confirmErrorPosition.intValue
                        )
                    }
                }
                messageState.value
                    .text
                    .isEmpty() -> {
                    scope.launch {
                        scrollState.scrollTo(
                            value = messageErrorPosition.intValue
                        )
                    }
                }
                // A false visibleState is the last case checked and scrolls to its recorded
                // position.
                !visibleState.value -> {
                    scope.launch {
                        scrollState.scrollTo(
                            value = visibleErrorPosition.intValue
                        )
                    }
                }
            }
        }
        // Sending is skipped while an earlier send is still in progress, so repeated taps do not
        // start a second request.
        if (valid.value && sendState.value !is OperationState.InProgress) {
            val name = nameState.value.text
            // Values follow sendFaqForm's parameter order, so the email text goes in as orderId,
            // the phone text as title and the subject text as type.
            val orderId = emailState.value.text
            val title = phoneState.value.text
            val type = subjectState.value.text
            val message = messageState.value.text
            // selectedIndex must lie within the label list, or this lookup throws
            // IndexOutOfBoundsException.
            val selectedEmail = viewModel.getDropDownLabels()[selectedIndex.intValue]
            val uri = when {
                // An attachment is sent only when a path is set. A non-null successValue string is
                // then parsed as the URI; otherwise attachmentUri is used, and it may also be
                // null.
                attachmentPathState.value.length > 0 -> {
                    (attachmentState.value
                        .successValue as String?)
                        ?.let {
                            Uri.parse(it)
                        }
                        ?: attachmentUri.value
                }
                else -> null
            }
            viewModel.sendFaqForm(name, orderId, title, type, message, uri, selectedEmail)
        }
    }
}

/*
 * Decides whether the FAQ form may be submitted, reading each item's required flag and the shared
 * field states afresh on every call. As a () -> Boolean it can be passed wherever a validator is
 * expected, and nothing is cached.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.features.menu.faq.model.FaqFormUI
import pl.tallatix.ui.validation.ValidationErrorType

/**
 * Checks whether every required item is in a valid input state and the final flag is set.
 */
private class FaqFormCheckFormValidity(
    private val nameItem: FaqFormUI.FaqFormItemUI?,
    private val lastNameItem: FaqFormUI.FaqFormItemUI?,
    private val phoneNumberItem: FaqFormUI.FaqFormItemUI?,
    private val emailItem: FaqFormUI.FaqFormItemUI?,
    private val reasonItem: FaqFormUI.FaqFormItemUI?,
    private val notesItem: FaqFormUI.FaqFormItemUI?,
    private val name: MutableState<TextFieldValue>,
    private val lastName: MutableState<TextFieldValue>,
    private val phoneNumber: MutableState<TextFieldValue>,
    private val orderId: MutableState<TextFieldValue>,
    private val selectedDepartment: MutableState<ValidationErrorType?>,
    private val selectedTime: MutableState<ValidationErrorType?>,
    private val email: MutableState<TextFieldValue>,
    private val reason: MutableState<TextFieldValue>,
    private val notes: MutableState<String?>,
    private val acceptedPrivacyPolicy: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        // A null item, or one not marked required, passes; otherwise the text must be non-empty.
        val nameCheck = (nameItem?.isRequired != true || name.value.text.isNotEmpty())
        val emailCheck = (lastNameItem?.isRequired != true || lastName.value.text.isNotEmpty())
        // When the phone item is required, phoneNumber and orderId must both be filled, and
        // selectedDepartment and selectedTime must both hold no error type.
        val phoneCheck = (phoneNumberItem?.isRequired != true ||
            (phoneNumber.value.text.isNotEmpty() && orderId.value.text.isNotEmpty() &&
                selectedDepartment.value == null &&
                selectedTime.value == null))
        val orderIdCheck = (emailItem?.isRequired != true || email.value.text.isNotEmpty())
        // Length must strictly exceed minLength, or 10 when that is null: with 10, a 10-character
        // reason fails and 11 passes.
        val confirmCheck = (reasonItem?.isRequired != true ||
            (reason.value.text.isNotEmpty() && reason.value.text.length > (reasonItem?.minLength ?: 10)))
        // A null notes value counts as empty.
        val notesCheck = (notesItem?.isRequired != true || notes.value?.isNotEmpty() == true)
        // The privacy policy flag is required whatever the item flags say.
        return nameCheck && emailCheck && phoneCheck && orderIdCheck && confirmCheck && notesCheck &&
            acceptedPrivacyPolicy.value
    }
}

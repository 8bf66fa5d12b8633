/*
 * Restores each FAQ form state it is given to its starting value, as a () -> Unit that can be
 * passed straight to a clear or reset action. The caller owns the states and this class only
 * writes them, so the form must read these same instances for the reset to show.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.validation.ValidationErrorType

/** Resets every piece of mutable field state in the FAQ form. */
internal class FaqFormClearAll(
    private val submitted: MutableState<Boolean>,
    private val selectedIndex: MutableIntState,
    private val firstText: MutableState<TextFieldValue>,
    private val secondText: MutableState<TextFieldValue>,
    private val emailText: MutableState<TextFieldValue>,
    private val confirmEmailText: MutableState<TextFieldValue>,
    private val firstErrorType: MutableState<ValidationErrorType?>,
    private val secondErrorType: MutableState<ValidationErrorType?>,
    private val fourthText: MutableState<TextFieldValue>,
    private val fifthText: MutableState<TextFieldValue>,
    private val firstFlag: MutableState<Boolean>,
    private val secondFlag: MutableState<Boolean>,
    private val notesText: MutableState<String?>,
    private val errorType: MutableState<ValidationErrorType?>,
    private val thirdFlag: MutableState<Boolean>,
    private val secondErrorTypeValue: MutableState<ValidationErrorType?>,
    private val validFlag: MutableState<Boolean>,
    private val touchedFirst: MutableState<Boolean>,
    private val touchedSecond: MutableState<Boolean>,
    private val touchedThird: MutableState<Boolean>,
    private val touchedFourth: MutableState<Boolean>,
    private val touchedFifth: MutableState<Boolean>,
    private val touchedSixth: MutableState<Boolean>,
    private val touchedSeventh: MutableState<Boolean>,
    private val touchedEighth: MutableState<Boolean>,
    private val touchedNinth: MutableState<Boolean>,
    private val touchedTenth: MutableState<Boolean>,
    private val touchedEleventh: MutableState<Boolean>,
    private val touchedTwelfth: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        submitted.value = false
        // Selection returns to the first index, 0.
        selectedIndex.intValue = 0
        // A fresh empty TextFieldValue also resets the cursor selection and composition.
        firstText.value = TextFieldValue("")
        secondText.value = TextFieldValue("")
        emailText.value = TextFieldValue("")
        confirmEmailText.value = TextFieldValue("")
        // Null means no error for each error type state.
        firstErrorType.value = null
        secondErrorType.value = null
        fourthText.value = TextFieldValue("")
        fifthText.value = TextFieldValue("")
        firstFlag.value = false
        secondFlag.value = false
        // Notes becomes an empty string rather than null; FaqFormCheckFormValidity's notes check
        // fails on either.
        notesText.value = ""
        errorType.value = null
        thirdFlag.value = false
        secondErrorTypeValue.value = null
        // validFlag is set to true, matching what the focus listeners compute for an untouched
        // field, since every touched flag is cleared below.
        validFlag.value = true
        // All twelve touched flags are cleared so focus listeners treat the fields as untouched
        // again.
        touchedFirst.value = false
        touchedSecond.value = false
        touchedThird.value = false
        touchedFourth.value = false
        touchedFifth.value = false
        touchedSixth.value = false
        touchedSeventh.value = false
        touchedEighth.value = false
        touchedNinth.value = false
        touchedTenth.value = false
        touchedEleventh.value = false
        touchedTwelfth.value = false
    }
}

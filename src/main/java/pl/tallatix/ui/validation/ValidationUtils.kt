/*
 * Checks form input and turns the outcome into a message. validateText and validateEmail each
 * return a ValidationErrorType, or null when the input passes, and report only the first check
 * that fails. getErrorMessage then maps that type to a string from RemoteConfigKeys.
 */
package pl.tallatix.ui.validation

import androidx.compose.runtime.Composable
import java.util.regex.Pattern
import pl.tallatix.ui.utils.RemoteConfigKeys

object ValidationUtils {

    fun validateText(text: String?): ValidationErrorType? {
        // Checks run in order: null or empty text gives Empty, a single character such as "a"
        // gives TooShort, and "ab!" gives ContainsSpecialChar.
        return when {
            text.isNullOrEmpty() -> ValidationErrorType.Empty
            text.length < 2 -> ValidationErrorType.TooShort
            text.checkForSpecialCharacters() -> ValidationErrorType.ContainsSpecialChar
            else -> null
        }
    }

    @Composable
    fun ValidationErrorType?.getErrorMessage(param: String?): String? {
        val defaultMessage = RemoteConfigKeys.y2
        val emptyErrorMessage = RemoteConfigKeys.w2
        val rangeErrorMessage = RemoteConfigKeys.x2
        val captchaErrorMessage = RemoteConfigKeys.z2
        // Only TooShort and MinAge insert param into their text with String.format. A null
        // receiver, ContainsSpecialChar or any other unlisted type falls to else and gives null.
        return when (this) {
            ValidationErrorType.Empty -> emptyErrorMessage
            ValidationErrorType.TooShort -> String.format(rangeErrorMessage, param)
            ValidationErrorType.MinAge -> String.format(defaultMessage, param)
            ValidationErrorType.WrongPersonalId -> captchaErrorMessage
            ValidationErrorType.FullNameError -> RemoteConfigKeys.A2
            ValidationErrorType.CodeError -> RemoteConfigKeys.B2
            ValidationErrorType.WrongEmail -> RemoteConfigKeys.C2
            else -> null
        }
    }

    fun validateEmail(email: String?): ValidationErrorType? {
        val emailPattern = "^(.+)@(.{2,})\\.(.{2,})$"
        val emailRegex = Pattern.compile(emailPattern)

        return when {
            // Input made only of whitespace counts as Empty, not WrongEmail.
            email.isNullOrEmpty() || email.trim().isEmpty() -> ValidationErrorType.Empty
            !emailRegex.matcher(email).matches() || email.contains(" ") -> ValidationErrorType.WrongEmail
            else -> null
        }
    }

}

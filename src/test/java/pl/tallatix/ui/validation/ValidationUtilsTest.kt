/*
 * Unit tests of ValidationUtils: each rule returns null for valid input, or otherwise a
 * ValidationErrorType.
 */
package pl.tallatix.ui.validation

import org.junit.Assert.assertEquals
import org.junit.Test

class ValidationUtilsTest {

    @Test
    fun emailRuleAcceptsAnAddressAndRejectsEmptyOrMalformedFields() {
        assertEquals(null, ValidationUtils.validateEmail("jan.kowalski@poczta.pl"))
        assertEquals(ValidationErrorType.Empty, ValidationUtils.validateEmail(""))
        // A field of spaces only counts as Empty, not as a malformed address.
        assertEquals(ValidationErrorType.Empty, ValidationUtils.validateEmail("   "))
        assertEquals(ValidationErrorType.WrongEmail, ValidationUtils.validateEmail("jan kowalski@poczta.pl"))
    }

    @Test
    fun textRuleChecksEmptinessThenLengthThenSpecialCharacters() {
        assertEquals(null, ValidationUtils.validateText("Jan"))
        assertEquals(ValidationErrorType.Empty, ValidationUtils.validateText(null))
        // A single character fails the length check before the special-character check is reached.
        assertEquals(ValidationErrorType.TooShort, ValidationUtils.validateText("!"))
        // Long enough, so this time the "!" is what fails.
        assertEquals(ValidationErrorType.ContainsSpecialChar, ValidationUtils.validateText("Jan!"))
    }
}

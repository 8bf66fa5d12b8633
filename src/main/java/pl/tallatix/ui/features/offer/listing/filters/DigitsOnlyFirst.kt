/*
 * Cleans each edit of a text field down to at most six digits with no leading zeros, then hands
 * the result to onChange.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.ui.text.input.TextFieldValue

/** Keeps only digits (strip leading zeros, cap 6). */
internal class DigitsOnlyFirst(private val onChange: (TextFieldValue) -> Unit) :
    (TextFieldValue) -> kotlin.Unit {
    /**
     * Filtering runs before zero stripping and capping, so "a007 12345" becomes "00712345", then
     * "712345", then "712345", and "000" becomes empty.
     */
    override fun invoke(newValue: TextFieldValue) = onChange(newValue.copy(newValue.annotatedString.text.filter { it.isDigit() }.replaceFirst("^0*".toRegex(), "").take(6)))
}

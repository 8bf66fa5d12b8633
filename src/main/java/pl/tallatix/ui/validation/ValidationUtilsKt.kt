/*
 * Returns true when the string holds any one of the characters !?@&%<>() at any position.
 */
package pl.tallatix.ui.validation

import java.util.regex.Pattern

fun String.checkForSpecialCharacters(): Boolean {
    val pattern: Pattern = Pattern.compile("[!?@&%<>()]")
    val matcher = pattern.matcher(this)
    return matcher.find()
}

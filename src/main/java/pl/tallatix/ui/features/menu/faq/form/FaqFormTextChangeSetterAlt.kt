/*
 * Stores each new TextFieldValue into the given state unchanged; unlike the confirm-email
 * listener, it sets no error type.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class FaqFormTextChangeSetterAlt(
    private val fieldValue: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        fieldValue.value = newValue
    }
}

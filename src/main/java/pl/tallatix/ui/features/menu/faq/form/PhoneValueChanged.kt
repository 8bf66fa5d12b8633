/*
 * Value-change handler that keeps a phone field to at most nine characters.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class PhoneValueChanged(private val contentState: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // An edit reaching 10 characters is dropped and the field keeps its previous value, while
        // a 9-character entry is accepted.
        if (value.text.length < 10) {
            contentState.value = value
        }
    }
}

/*
 * Value-change handler that stores each edit and rechecks validity through onValid, but only once
 * the field has been touched.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class FieldValueChanged(
    private val onValid: () -> Boolean,
    private val fieldState: MutableState<TextFieldValue>,
    private val touchedState: MutableState<Boolean>,
    private val validState: MutableState<Boolean>
    ) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        fieldState.value = value
        // Before the first touch, the valid state is left as it is, so typing alone never shows an
        // error.
        if (touchedState.value) {
            validState.value = onValid.invoke()
        }
    }
}

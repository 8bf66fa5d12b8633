/*
 * Singleton text field listener that accepts each value and discards it with no effect.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.ui.text.input.TextFieldValue

internal object EmptyTextFieldValueListener : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
    }
}

/*
 * Callback that nulls the stored value state and empties the paired text state together.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState

class ClearFieldAction(private val valueState: MutableState<Any?>, private val textState: MutableState<String>) : () -> Unit {
    override fun invoke() {
        valueState.value = null
        textState.value = ""
    }
}

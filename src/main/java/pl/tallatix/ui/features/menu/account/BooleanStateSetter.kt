/*
 * Function object that writes each received Boolean straight into the held MutableState, replacing
 * its value.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState

internal class BooleanStateSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        state.value = value
    }
}

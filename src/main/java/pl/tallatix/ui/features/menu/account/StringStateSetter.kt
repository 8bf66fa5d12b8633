/*
 * Setter that stores each received String, including null, in the held nullable state.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState

internal class StringStateSetter(private val state: MutableState<String?>) : (String?) -> Unit {
    override fun invoke(value: String?) {
        state.value = value
    }
}

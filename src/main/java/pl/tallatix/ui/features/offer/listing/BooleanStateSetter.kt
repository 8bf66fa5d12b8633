/*
 * Callback that writes each Boolean it receives into the wrapped MutableState.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState

internal class BooleanStateSetter(
    private val booleanState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { booleanState.value = p1 }
}

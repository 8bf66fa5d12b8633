/*
 * Zero-argument callback that first sets the shared flag to false, then writes its fixed index
 * into the shared int state, in that order.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class ClearAndSelectAction(
    private val index: Int,
    private val flagState: MutableState<Boolean>,
    private val positionState: MutableIntState
    ) : () -> Unit {
    override fun invoke() {
        flagState.value = false
        positionState.intValue = index
    }
}

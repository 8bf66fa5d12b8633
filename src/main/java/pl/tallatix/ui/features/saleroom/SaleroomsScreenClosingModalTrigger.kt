/*
 * Exposes the modal-open flag as a Boolean function, read fresh on each call.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.MutableState

internal class SaleroomsScreenClosingModalTrigger(
    private val isModalOpen: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean = isModalOpen.value
}

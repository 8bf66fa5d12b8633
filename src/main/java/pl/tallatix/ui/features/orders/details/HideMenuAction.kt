package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState

/**
 * Sets only the passed flag to false, so repeated calls have no further effect.
 */
internal class HideMenuAction(
    private val isVisible: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isVisible.value = false
    }
}

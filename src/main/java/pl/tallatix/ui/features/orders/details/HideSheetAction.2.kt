package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState

/**
 * Only sets the given flag to false, so repeated calls have no further effect.
 */
internal class HideSheetAction(
    private val isVisible: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isVisible.value = false
    }
}

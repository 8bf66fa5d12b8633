package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState

/**
 * Behaves exactly like HideSheetAction. It sets only the passed flag to false.
 */
internal class HideMenuAction(
    private val isVisible: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isVisible.value = false
    }
}

package pl.tallatix.ui.features.offer

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AheadOfTripTipCloseAction(
    private val sheetState: ModalBottomSheetState, private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // Launches sheetState.hide() in the given scope, so invoke returns without waiting for it.
        scope.launch { sheetState.hide() }
    }
}

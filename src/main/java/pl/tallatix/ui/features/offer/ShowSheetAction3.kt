package pl.tallatix.ui.features.offer

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetAction3(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Runs in a new coroutine on scope, so invoke returns without waiting.
        scope.launch { sheetState.hide() }
    }
}

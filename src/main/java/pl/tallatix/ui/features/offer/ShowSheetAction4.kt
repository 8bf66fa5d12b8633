package pl.tallatix.ui.features.offer

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetAction4(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Launched on scope, so nothing runs once that scope is cancelled.
        scope.launch { sheetState.hide() }
    }
}

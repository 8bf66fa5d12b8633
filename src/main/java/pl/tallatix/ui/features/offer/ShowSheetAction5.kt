package pl.tallatix.ui.features.offer

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetAction5(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Returns at once; the sheet call finishes later in scope's coroutine.
        scope.launch { sheetState.hide() }
    }
}

package pl.tallatix.ui.features.offer

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SkiGuideCloseAction(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // Runs sheetState.hide() in a new coroutine of the given scope; invoke does not wait.
        scope.launch { sheetState.hide() }
    }
}

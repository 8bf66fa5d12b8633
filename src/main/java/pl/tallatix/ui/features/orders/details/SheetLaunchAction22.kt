package pl.tallatix.ui.features.orders.details

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the sheet state and scope so the callback can be passed around; invoke returns before the
 * coroutine finishes.
 */
internal class SheetLaunchAction22(private val sheetState: ModalBottomSheetState, private val scope: CoroutineScope) : (() -> Unit)

{
    override fun invoke() {
        // Animates the bottom sheet from a coroutine started in the screen's scope
        scope.launch {
            sheetState.hide()
        }
    }
}

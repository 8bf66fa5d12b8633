/*
 * Hides the modal bottom sheet by launching on the given scope, because hide is a suspending call
 * that cannot run directly.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetCloseAction(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
    }
}

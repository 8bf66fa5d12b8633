/*
 * Function object that hides the modal bottom sheet when invoked, without suspending the caller.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DismissSheetAction(private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) : () -> Unit {

    override fun invoke() {
        // ModalBottomSheetState.hide suspends, so it runs in a coroutine launched in the captured
        // scope.
        scope.launch { sheetState.hide() }
    }
}

/*
 * Invoking it launches a coroutine in the captured scope that hides the bottom sheet, returning
 * before the hide finishes.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAction(private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) : () -> Unit {

    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}

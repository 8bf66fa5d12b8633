/*
 * Dismisses the bottom sheet by clearing focus without forcing it, then hiding the sheet.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetDismissAction(
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus(false)
        // Hiding suspends, so it runs in the scope and invoke returns before the sheet is hidden.
        scope.launch { sheetState.hide() }
    }
}

/*
 * Shows the modal bottom sheet from a coroutine in the given scope, so callers need not suspend.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.show() }
    }
}

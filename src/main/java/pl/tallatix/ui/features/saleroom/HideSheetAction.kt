/*
 * Hides a modal bottom sheet from a plain callback; hide suspends, so it is launched in the given
 * scope and the call returns at once.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAction(
    private val state: ModalBottomSheetState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch { state.hide() }
    }
}

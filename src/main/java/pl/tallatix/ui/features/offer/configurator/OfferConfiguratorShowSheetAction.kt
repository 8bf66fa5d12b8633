/*
 * Opens the modal bottom sheet from a plain callback; because show() suspends, it launches a
 * coroutine in the given scope and returns at once.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class OfferConfiguratorShowSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.show() }
    }
}

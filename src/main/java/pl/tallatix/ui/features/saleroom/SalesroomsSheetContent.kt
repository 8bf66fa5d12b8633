/*
 * Builds the bottom-sheet body for the currently selected saleroom, wiring its close, navigate and
 * details callbacks to the sheet state, coroutine scope and view model.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class SalesroomsSheetContent(
    private val salesroomState: MutableState<SaleroomUI?>,
    private val viewModel: SaleroomsViewModel,
    private val sheetVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: CoroutineScope, bottomSheetState: ModalBottomSheetState) {
        // Nothing is drawn while no saleroom is selected.
        salesroomState.value?.let {
            // Navigation is skipped when either coordinate is missing; the details action toggles
            // sheetVisible.
            SalesroomsModalBottomSheet(
                saleroom = it,
                onClose = HideSheetAction(bottomSheetState, scope),
                onNavigateClick = { latitude, longitude ->
                    if (latitude != null && longitude != null) NavigateToSaleroomFunction(viewModel)(latitude, longitude)
                },
                onToDetailsClick = SaleroomDetailsAction(viewModel, it, sheetVisible)
            )
        }
    }
}

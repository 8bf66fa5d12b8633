/*
 * Shows the logout bottom sheet from the view model's observed state; dismissing hides the given
 * modal sheet and confirming calls the view model's logout.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MoreScreenMoreScreen4(
    private val viewModel: MoreViewModel,
    private val sheetState: State<OperationState<Boolean>>
) {
    @Composable
    operator fun invoke(scope: CoroutineScope, state: ModalBottomSheetState) {
        // hide() suspends while the sheet animates, so dismissal launches it in the passed scope.
        LogoutBottomSheet(
            operationState = sheetState.value,
            onDismiss = {
                scope.launch { state.hide() }
            },
            onConfirm = viewModel::logout
        )
    }
}

/*
 * Wraps the logout bottom sheet in an object that holds its operation state and two callbacks, so
 * invoking it inside a composable draws LogoutBottomSheet with them unchanged.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

internal class MoreScreenLogoutBottomSheet2(
    private val operationState: OperationState<Boolean>,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) {
    @Composable
    operator fun invoke() {
        LogoutBottomSheet(
            operationState = operationState,
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
    }
}

/*
 * Reads the operation state once per run. On Success it sets the progress flag to true and
 * schedules its reset to false three seconds later; any other state leaves the flag as it is.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSuccessOnOperation(
    private val operationState: State<OperationState<Unit>>,
    private val progressState: MutableState<Boolean>,
) {

    suspend fun run(scope: CoroutineScope) {
        if (operationState.value is OperationState.Success) {
            progressState.value = true
            // Launching the reset lets run return at once instead of suspending for the delay, and
            // ties the reset to the lifetime of scope.
            scope.launch {
                ResetStateAfterDelay(progressState).run()
            }
        }
    }
}

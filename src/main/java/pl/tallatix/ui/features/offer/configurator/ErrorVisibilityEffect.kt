/*
 * Shows an error flag when the observed operation state is an error and hides it three seconds
 * later. It reads the state only at call time and ignores every other state, so it must be called
 * again whenever the state changes.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ErrorVisibilityEffect(
    private val scope: CoroutineScope,
    private val operationState: State<OperationState<*>>,
    private val errorVisible: MutableState<Boolean>,
) {

    operator fun invoke() {
        if (operationState.value is OperationState.Error) {
            errorVisible.value = true
            // Hide the error again after 3 seconds.
            scope.launch {
                delay(3000L)
                errorVisible.value = false
            }
        }
    }
}

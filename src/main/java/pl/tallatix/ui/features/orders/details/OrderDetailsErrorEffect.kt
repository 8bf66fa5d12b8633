/*
 * Shows an error flag while the watched operation state is an error and clears it later from a
 * coroutine in the caller's scope; it does nothing for other states.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.garlaro.android.arch.ui.OperationState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OrderDetailsErrorEffect(
    private val scope: CoroutineScope,
    private val operationState: State<OperationState<*>?>,
    private val errorVisibleState: MutableState<Boolean>,
) : Function0<Unit> {

    // Shows the error indicator for three seconds.
    override fun invoke() {
        // Any non-error value, null included, leaves the flag as it is.
        if (operationState.value is OperationState.Error<*>) {
            errorVisibleState.value = true
            scope.launch {
                delay(3000)
                errorVisibleState.value = false
            }
        }
    }
}

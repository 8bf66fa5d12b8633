/*
 * Shows an error label for five seconds whenever the observed operation is in the Error state, by
 * setting a shared flag to true and later clearing it.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ErrorLabelEffect(
    private val scope: CoroutineScope,
    private val operationState: State<OperationState<*>>,
    private val errorShown: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        if (operationState.value is OperationState.Error) {
            errorShown.value = true
            // This is launched in the constructor's scope, not effectScope, so cancelling the
            // effect's scope does not stop the reset.
            scope.launch {
                delay(5000)
                errorShown.value = null
            }
        }
    }
}

/*
 * Sets a shared error flag when the watched operation state is an Error, and clears it again three
 * seconds later.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OperationErrorWatcher(
    private val operationState: State<OperationState<*>>,
    private val errorFlag: MutableState<Boolean>
) {
  // Raises the error flag for three seconds when the operation failed
  suspend fun CoroutineScope.watch() {
    if (operationState.value is OperationState.Error<*>) {
      errorFlag.value = true
      // The reset runs in a child coroutine, so watch returns at once. A state that is not an
      // Error leaves the flag unchanged.
      launch { delay(3_000); errorFlag.value = false }
    }
  }
}

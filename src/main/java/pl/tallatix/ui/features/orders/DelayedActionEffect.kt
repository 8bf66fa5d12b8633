/*
 * Runs the supplied action three seconds after each call, inside the given coroutine scope.
 */
package pl.tallatix.ui.features.orders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedActionEffect(
    private val scope: CoroutineScope,
    private val action: () -> Unit
) {
    fun invoke() {
        scope.launch {
            // If the scope is cancelled before the delay ends, the action never runs.
            delay(3000)
            action()
        }
    }
}

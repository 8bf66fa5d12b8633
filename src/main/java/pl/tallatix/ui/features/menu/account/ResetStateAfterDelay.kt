/*
 * Suspends for 3000 ms, three seconds, and then sets the held Boolean state to false.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ResetStateAfterDelay(private val state: MutableState<Boolean>) {

    suspend fun run() {
        // If the coroutine is cancelled during this delay, delay throws and the state keeps its
        // value.
        delay(3000L)
        state.value = false
    }
}

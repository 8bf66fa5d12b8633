package pl.tallatix.ui.features.orders

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class OrdersListBoxDelay(private val step: MutableState<Boolean>) {
    // Resets the flag after three seconds
    suspend fun run() {
        // If the coroutine is cancelled during the delay, the flag stays true.
        delay(3000L)
        this.step.value = false
    }
}

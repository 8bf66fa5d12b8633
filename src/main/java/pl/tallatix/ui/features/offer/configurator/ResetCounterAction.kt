/*
 * Sets a shared long state to zero; for the toast timestamp, that ends its 3 s window.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableLongState

class ResetCounterAction(
    private val resetCounter: MutableLongState,
) : () -> Unit {

    override fun invoke() {
        resetCounter.longValue = 0L
    }
}

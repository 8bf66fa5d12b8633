/*
 * Wraps an OperationState<OrderDetailsUI> in a composable function object whose invocation renders
 * CounterText with that state.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

internal class CounterTextContent(private val operationState: OperationState<OrderDetailsUI>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CounterText(operationState)
    }
}

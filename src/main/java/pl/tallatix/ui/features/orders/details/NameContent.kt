/*
 * Composable function object that renders Name with the OperationState<OrderDetailsUI> captured at
 * construction whenever it is invoked.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

internal class NameContent(private val operationState: OperationState<OrderDetailsUI>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Name(operationState)
    }
}

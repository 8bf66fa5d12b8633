/*
 * Binds an order-details operation state to OrderNumber, so the call can be passed around as a
 * composable lambda object.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

class OrderNumberContent(
    private val state: OperationState<OrderDetailsUI>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        OrderNumber(state)
}

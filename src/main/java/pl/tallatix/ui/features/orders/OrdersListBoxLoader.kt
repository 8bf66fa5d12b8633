/*
 * Chooses which orders tab to open the first time the data is shown: Ongoing if it has orders,
 * else Completed, else Cancelled. The shared loaded flag stops later runs from overriding the
 * user's choice.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.features.orders.model.OrdersType
import pl.tallatix.ui.features.orders.model.OrdersUI

internal class OrdersListBoxLoader(
    private val orders: OrdersUI,
    private val loaded: MutableState<Boolean>,
    private val ordersType: MutableState<OrdersType>
) {
    // Selects the first non-empty orders tab, only once
    suspend fun run() {
        if (!this.loaded.value) {
            // Cancelled is the fallback even when it is empty too, so three empty lists still
            // select Cancelled.
            this.ordersType.value = if (this.orders.ongoingOrders.isNotEmpty()) {
                OrdersType.Ongoing
            } else {
                if (this.orders.completedOrders.isNotEmpty()) {
                    OrdersType.Completed
                } else {
                    OrdersType.Cancelled
                }
            }
            this.loaded.value = true
        }
    }
}

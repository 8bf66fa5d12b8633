/*
 * Builds a callback that writes a newly chosen tab into state and skips the write when that tab is
 * already selected.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.features.orders.model.OrdersType

fun tabSelectionHandler(selectedTab: MutableState<OrdersType>) = { orderType: OrdersType ->
    if (orderType != selectedTab.value) {
        selectedTab.value = orderType
    }
}

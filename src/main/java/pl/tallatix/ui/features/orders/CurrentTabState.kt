/*
 * Creates Compose state holding the selected orders tab, starting on OrdersType.Ongoing.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.mutableStateOf
import pl.tallatix.ui.features.orders.model.OrdersType

fun currentTabState() = mutableStateOf(OrdersType.Ongoing)

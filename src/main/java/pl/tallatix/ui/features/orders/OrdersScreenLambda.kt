/*
 * Composable lambda taking the orders UI and an item callback; it ignores both and shows
 * LoadingBox.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.Composable

import pl.tallatix.ui.features.orders.model.OrderUI
import pl.tallatix.ui.features.orders.model.OrdersUI

internal val ordersScreenLambda: @Composable (
	OrdersUI,
	(Boolean, OrderUI, (SummaryDetailActionType?) -> Unit) -> Unit
) -> Unit = { _, _ ->
	LoadingBox()
}

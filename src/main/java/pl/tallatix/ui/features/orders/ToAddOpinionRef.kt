/*
 * Opens the add-opinion screen for an order, passing its object id, its stay date text and fixed
 * second and fourth arguments.
 */
package pl.tallatix.ui.features.orders

import pl.tallatix.ui.features.orders.model.OrderUI

private class ToAddOpinionRef(private val viewModel: OrdersViewModel) :
    (OrderUI) -> Unit {
    override fun invoke(orderUI: OrderUI) {
        viewModel.navigationDispatcher.openAddOpinion(
            orderUI.objectId,
            "winter-trip",
            orderUI.dateOfStay.text,
            1
        )
    }
}

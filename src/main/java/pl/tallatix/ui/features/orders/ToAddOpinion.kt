package pl.tallatix.ui.features.orders

import pl.tallatix.ui.features.orders.model.OrderUI

/**
 * Opens the first add-opinion step using the order's objectId and dateOfStay text.
 */
internal class ToAddOpinion(private val viewModel: OrdersViewModel) : (OrderUI) -> Unit {
    override fun invoke(orderUi: OrderUI) {
        viewModel.navigationDispatcher.toAddOpinionStepFirst(
            orderUi.objectId,
            "winter-trip",
            orderUi.dateOfStay.text,
            1
        )
    }
}

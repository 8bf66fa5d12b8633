package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.order.OrderAddStepThreeRequest
import pl.tallatix.data.network.api.model.order.toOrderAddFromStepThree
import pl.tallatix.domain.features.orders.model.OrderAdd

/**
 * Fetches full order preview with payment information (step 3 of adding an order).
 * @param payload request payload
 * @return full order preview including payment information
 */
internal suspend fun CustomerPanelRepositoryImpl.getOrderAddStepThree(payload: String) : OrderAdd {
    // The payload string is wrapped unchanged as the request body and never parsed here; the
    // server response carries the payment details.
    val request = OrderAddStepThreeRequest(payload)
    val response = panelService.addOrderStepThree(request)
    return response.toOrderAddFromStepThree()
}

package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.order.OrderAddStepTwoRequest
import pl.tallatix.data.network.api.model.order.toOrderAddFromStepTwo
import pl.tallatix.domain.features.orders.model.OrderAdd

/**
 * Fetches order data for step 2 of adding an order.
 * @param packageId package ID
 * @return order add data
 */
internal suspend fun CustomerPanelRepositoryImpl.getOrderAddStepTwo(packageId: Long) : OrderAdd {
    // Package ID is a Long, unlike the Int order IDs elsewhere, and is sent as the step-two
    // request body.
    val request = OrderAddStepTwoRequest(packageId)
    val response = panelService.addOrderStepTwo(request)
    return response.toOrderAddFromStepTwo()
}

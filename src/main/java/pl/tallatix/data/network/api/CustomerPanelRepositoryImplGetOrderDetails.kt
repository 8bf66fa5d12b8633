package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.details.model.OrderDetails

/**
 * Fetches order details by ID from the server.
 * @param orderId order ID
 * @return order details
 */
internal suspend fun CustomerPanelRepositoryImpl.getOrderDetails(orderId: Int) : OrderDetails {
    val response = panelService.getOrderDetails(orderId)
    // Runs only after the fetch succeeds, so a failed request leaves the stored file and
    // timestamps untouched.
    saveTimestamp(false)
    writeFile("customer-panel/orders", orderId.toString(), "details.json", response)
    getOfflineData(orderId).apply {
        detailsTimestamp = getOfflineTimestamp()
        writeOfflineData(this)
    }
    return response.toDomain()
}

package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.details.map.model.OrderMapDetails

/**
 * Fetches order map details (geoinfo) by order ID from the server.
 * @param orderId order ID
 * @return order geoinfo
 */
internal suspend fun CustomerPanelRepositoryImpl.getMapDetails(orderId: Int) : OrderMapDetails {
    // Each call goes to the server; nothing is cached or written for offline use.
    val response = panelService.getOrderMapDetails(orderId)
    return response.toOrderMapDetails()
}

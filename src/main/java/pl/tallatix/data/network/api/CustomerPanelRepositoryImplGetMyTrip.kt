package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.details.trip.model.OrderMyTrip

/**
 * Fetches details of my trip (bundle) by order ID from the server.
 * @param orderId order ID
 * @return order my trip (bundle)
 */
internal suspend fun CustomerPanelRepositoryImpl.getMyTrip(orderId: Int) : OrderMyTrip {
    // Each call goes to the server; nothing is cached or written for offline use.
    val response = panelService.getOrderMyTripDetails(orderId)
    return response.toOrderMyTrip()
}

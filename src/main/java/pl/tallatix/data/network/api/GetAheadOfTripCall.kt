package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.details.ahead.model.OrderAheadOfTrip

/**
 * Fetches the order's ahead-of-trip details and maps them to the domain model.
 */
internal suspend fun CustomerPanelRepositoryImpl.getAheadOfTripCall(orderId: Int): OrderAheadOfTrip =
    panelService.getOrderAheadOfTrip(orderId).toDomain()

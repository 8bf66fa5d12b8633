package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.details.accommodation.model.OrderAccommodation

/**
 * Fetches the order's accommodation and maps the response into the domain model.
 */
internal suspend fun CustomerPanelRepositoryImpl.getAccommodationCall(orderId: Int): OrderAccommodation =
    panelService.getOrderAccommodation(orderId).toOrderAccommodation()

package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.details.saleroom.model.OrderSaleRoomDetails

/**
 * Mapped directly from the service response; no local copy is written.
 */
suspend fun getSaleRoomDetails(
    repository: CustomerPanelRepositoryImpl,
    orderId: Int
): OrderSaleRoomDetails =
    repository.panelService.getSaleRoomDetails(orderId).toSaleRoomDetails()

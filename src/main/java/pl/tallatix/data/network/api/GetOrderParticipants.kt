package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.details.participants.model.OrderParticipants

/**
 * Reads participants straight from the service; nothing is cached or written locally.
 */
suspend fun getOrderParticipants(repository: CustomerPanelRepositoryImpl, orderId: Int): OrderParticipants =
    repository.panelService.getOrderParticipants(orderId).toOrderParticipants()

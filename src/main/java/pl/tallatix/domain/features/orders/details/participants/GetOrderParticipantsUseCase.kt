/*
 * Fetches the participants and purchaser of an order by handing the order id to the customer panel
 * repository.
 */
package pl.tallatix.domain.features.orders.details.participants

import pl.tallatix.domain.features.orders.details.participants.model.OrderParticipants
import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetOrderParticipantsUseCase(
    private val customerPanelRepository: CustomerPanelRepository
) {
    suspend operator fun invoke(orderId: Int): OrderParticipants = customerPanelRepository.getOrderParticipants(orderId)
    /**
     * Alias that forwards the same number to invoke.
     */
    suspend fun getOrderParticipants(orderNumber: Int): OrderParticipants = invoke(orderNumber)
}

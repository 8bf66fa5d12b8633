/*
 * Deletes an order by its id through the customer panel repository and returns whatever that call
 * returns.
 */
package pl.tallatix.domain.features.orders.delete

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class DeleteOrderUseCase(
    val customerPanelRepository: CustomerPanelRepository
) {
    suspend operator fun invoke(orderId: Int) = customerPanelRepository.deleteOrder(orderId)
}

/*
 * Loads an order's details by id from the customer panel repository.
 */
package pl.tallatix.domain.features.orders.details

import pl.tallatix.domain.features.orders.details.model.OrderDetails
import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetOrderDetailsUseCase(
    val customerPanelRepository: CustomerPanelRepository
) {
    suspend operator fun invoke(orderId: Int): OrderDetails = customerPanelRepository.getOrderDetails(orderId)
    /**
     * Alias of invoke: the order number is passed on as the id, so both methods make the same
     * repository call.
     */
    suspend fun getOrderDetails(orderNumber: Int): OrderDetails = invoke(orderNumber)
}

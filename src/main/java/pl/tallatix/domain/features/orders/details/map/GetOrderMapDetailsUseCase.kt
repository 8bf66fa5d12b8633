/*
 * Fetches an order's map coordinates by passing the order id straight to the customer panel
 * repository.
 */
package pl.tallatix.domain.features.orders.details.map

import pl.tallatix.domain.features.orders.details.map.model.OrderMapDetails
import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetOrderMapDetailsUseCase(private val customerPanelRepository: CustomerPanelRepository) {
    suspend operator fun invoke(orderId: Int): OrderMapDetails = customerPanelRepository.getMapDetails(orderId)
    /**
     * Forwards to invoke, so both entry points return the same repository result.
     */
    suspend fun getOrderMapDetails(orderNumber: Int): OrderMapDetails = invoke(orderNumber)
}

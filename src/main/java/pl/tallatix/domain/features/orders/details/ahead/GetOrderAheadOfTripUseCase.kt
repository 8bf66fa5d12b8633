/*
 * Fetches the ahead-of-trip section of an order by id, returning the customer panel repository's
 * result without changing it.
 */
package pl.tallatix.domain.features.orders.details.ahead

import pl.tallatix.domain.features.orders.details.ahead.model.OrderAheadOfTrip
import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetOrderAheadOfTripUseCase(
    val customerPanelRepository: CustomerPanelRepository
) {
    suspend operator fun invoke(orderId: Int): OrderAheadOfTrip = customerPanelRepository.getAheadOfTrip(orderId)
}

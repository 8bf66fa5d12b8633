/*
 * Fetches the accommodation section of an order by its id, delegating straight to the customer
 * panel repository with no mapping of the result.
 */
package pl.tallatix.domain.features.orders.details.accommodation

import pl.tallatix.domain.features.orders.details.accommodation.model.OrderAccommodation
import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetAccommodationUseCase(
    val customerPanelRepository: CustomerPanelRepository
) {
    suspend operator fun invoke(orderId: Int): OrderAccommodation = customerPanelRepository.getAccommodation(orderId)
}

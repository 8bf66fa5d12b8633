/*
 * Fetches the offer description of an order by id; it adds no logic and returns the customer panel
 * repository's result directly.
 */
package pl.tallatix.domain.features.orders.details.description

import pl.tallatix.domain.features.orders.details.description.model.OrderOfferDescription
import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetOrderOfferDescriptionUseCase(
    val customerPanelRepository: CustomerPanelRepository
) {
    suspend operator fun invoke(orderId: Int): OrderOfferDescription = customerPanelRepository.getOfferDescription(orderId)
}

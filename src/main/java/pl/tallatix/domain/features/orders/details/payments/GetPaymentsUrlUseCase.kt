/*
 * Asks the customer-panel repository for an order's payments URL by order id and returns that
 * string directly.
 */
package pl.tallatix.domain.features.orders.details.payments

import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetPaymentsUrlUseCase(private val customerPanelRepository: CustomerPanelRepository) {
    suspend operator fun invoke(orderId: Int): String = customerPanelRepository.getPaymentsUrl(orderId)
}

/*
 * Fetches an order's documents from the customer-panel repository; getOrderDocuments is a named
 * alias that passes its argument to invoke as the order id.
 */
package pl.tallatix.domain.features.orders.documents

import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetOrderDocumentsUseCase(private val customerPanelRepository: CustomerPanelRepository) {
    suspend operator fun invoke(orderId: Int): OrderDocuments = customerPanelRepository.getOrderDocuments(orderId)
    suspend fun getOrderDocuments(orderNumber: Int): OrderDocuments = invoke(orderNumber)
}

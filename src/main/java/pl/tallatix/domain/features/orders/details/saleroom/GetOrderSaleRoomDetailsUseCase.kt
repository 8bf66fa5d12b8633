/*
 * Fetches an order's sale-room details from the customer-panel repository and adds no logic of its
 * own.
 */
package pl.tallatix.domain.features.orders.details.saleroom

import pl.tallatix.domain.features.orders.details.saleroom.model.OrderSaleRoomDetails
import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetOrderSaleRoomDetailsUseCase(private val customerPanelRepository: CustomerPanelRepository) {
    suspend operator fun invoke(orderId: Int): OrderSaleRoomDetails = customerPanelRepository.getSaleRoomDetails(orderId)
    /**
     * Named alias of invoke, which passes its argument on as the order id.
     */
    suspend fun get(orderNumber: Int): OrderSaleRoomDetails = invoke(orderNumber)
}

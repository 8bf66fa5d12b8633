/*
 * Fetches the details of one additional product on an order by passing the order id and product
 * type straight to the customer panel repository, with no caching or reshaping of the result.
 */
package pl.tallatix.domain.features.orders.products

import pl.tallatix.domain.features.orders.products.model.OrderProductDetails
import pl.tallatix.domain.features.orders.products.model.OrderProductType
import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetAdditionalProductDetailsUseCase(
    private val customerPanelRepository: CustomerPanelRepository
) {
    /**
     * Any exception thrown by the repository reaches the caller unchanged, since nothing here
     * catches it.
     */
    suspend operator fun invoke(orderId: Int, product: OrderProductType): OrderProductDetails =
        customerPanelRepository.getAdditionalProductDetails(orderId, product)
    /**
     * Same call as invoke under another name; the order number is used as the order id.
     */
    suspend fun loadProductDetails(orderNumber: Int, product: OrderProductType): OrderProductDetails = invoke(orderNumber, product)
}

/*
 * Fetches the read-only list of additional products attached to an order from the customer panel
 * repository; each product's type can then be passed to the details use case.
 */
package pl.tallatix.domain.features.orders.products

import pl.tallatix.domain.features.orders.products.model.OrderProduct
import kotlinx.collections.immutable.ImmutableList
import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetAdditionalProductsUseCase(
    private val customerPanelRepository: CustomerPanelRepository
) {
    suspend operator fun invoke(orderId: Int): ImmutableList<OrderProduct> = customerPanelRepository.getAdditionalProducts(orderId)
    /**
     * Alias of invoke that returns the same list.
     */
    suspend fun loadProducts(orderNumber: Int): ImmutableList<OrderProduct> = invoke(orderNumber)
}

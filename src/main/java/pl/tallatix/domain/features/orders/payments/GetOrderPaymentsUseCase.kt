/*
 * Fetches one order's payment data by handing the number straight to CustomerPanelRepository;
 * `get` is a plain alias that forwards to `invoke` with the same value.
 */
package pl.tallatix.domain.features.orders.payments

import javax.inject.Inject
import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetOrderPaymentsUseCase
    @Inject
    constructor(
        private val customerPanelRepository: CustomerPanelRepository,
    ) {
    suspend operator fun invoke(orderId: Int): OrderPayments = customerPanelRepository.getOrderPayments(orderId)
    suspend fun get(orderNumber: Int): OrderPayments = invoke(orderNumber)
}

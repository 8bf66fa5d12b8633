/*
 * Loads an order's trip data from the customer-panel repository; invoke and getMyTrip give the
 * same result, because getMyTrip just calls invoke.
 */
package pl.tallatix.domain.features.orders.details.trip

import pl.tallatix.domain.features.orders.details.trip.model.OrderMyTrip
import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetMyTripUseCase(private val customerPanelRepository: CustomerPanelRepository) {
    suspend operator fun invoke(orderId: Int): OrderMyTrip = customerPanelRepository.getMyTrip(orderId)
    suspend fun getMyTrip(orderNumber: Int): OrderMyTrip = invoke(orderNumber)
}

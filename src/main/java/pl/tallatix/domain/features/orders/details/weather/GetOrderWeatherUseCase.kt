package pl.tallatix.domain.features.orders.details.weather

import pl.tallatix.domain.common.model.AvailableWeatherMonth
import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * One instance per scope is shared; it keeps only the repository, which callers read too.
 */
@Singleton
class GetOrderWeatherUseCase(val repository: CustomerPanelRepository) {
    /** The current month's weather at the order's destination; getWeatherYear on the repository gives the year. */
    suspend operator fun invoke(orderId: Int): AvailableWeatherMonth = repository.getWeatherMonth(orderId)
}

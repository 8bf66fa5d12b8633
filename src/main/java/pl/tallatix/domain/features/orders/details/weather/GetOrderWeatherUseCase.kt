package pl.tallatix.domain.features.orders.details.weather

import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * One instance per scope is shared; it keeps only the repository reference.
 */
@Singleton
class GetOrderWeatherUseCase(private val customerPanelRepository: CustomerPanelRepository)

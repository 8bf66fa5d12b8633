package pl.tallatix.domain.features.orders.details.trip

import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * One instance per scope is shared; trip data comes only from customerPanelRepository.
 */
@Singleton
class GetMyTripUseCase(private val customerPanelRepository: CustomerPanelRepository)

package pl.tallatix.domain.features.orders.details.ahead

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * Singleton scope: one shared instance keeps customerPanelRepository fixed once it is constructed.
 */
@Singleton
class GetOrderAheadOfTripUseCase(
    val customerPanelRepository: CustomerPanelRepository
)

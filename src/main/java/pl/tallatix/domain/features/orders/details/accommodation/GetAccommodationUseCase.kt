package pl.tallatix.domain.features.orders.details.accommodation

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * Singleton-scoped; the same customerPanelRepository reference is kept for the instance's
 * lifetime.
 */
@Singleton
class GetAccommodationUseCase(
    val customerPanelRepository: CustomerPanelRepository
)

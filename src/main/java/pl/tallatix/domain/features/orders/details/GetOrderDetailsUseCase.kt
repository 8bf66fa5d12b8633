package pl.tallatix.domain.features.orders.details

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * Singleton scope means one instance holds this repository for all callers.
 */
@Singleton
class GetOrderDetailsUseCase(
    val customerPanelRepository: CustomerPanelRepository
)

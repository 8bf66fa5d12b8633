package pl.tallatix.domain.features.orders.details.description

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * Singleton-scoped; every caller shares one instance and its customerPanelRepository.
 */
@Singleton
class GetOrderOfferDescriptionUseCase(
    val customerPanelRepository: CustomerPanelRepository
)

package pl.tallatix.domain.features.orders.offline

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * Holds only the repository and declares no operation of its own.
 */
@Singleton
class GetOrderOfflineMetadataUseCase(
    private val customerPanelRepository: CustomerPanelRepository,
)

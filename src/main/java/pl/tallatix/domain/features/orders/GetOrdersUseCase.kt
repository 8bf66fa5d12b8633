package pl.tallatix.domain.features.orders

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * Singleton scope: one instance and its customerPanelRepository serve every caller.
 */
@Singleton
class GetOrdersUseCase(
    val customerPanelRepository: CustomerPanelRepository
)

package pl.tallatix.domain.features.orders.products

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * Its only dependency is CustomerPanelRepository, and it holds no mutable state, so one shared
 * instance can serve every caller.
 */
@Singleton
class GetAdditionalProductsUseCase(
    private val customerPanelRepository: CustomerPanelRepository
) {

}

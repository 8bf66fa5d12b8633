package pl.tallatix.domain.features.orders.details.map

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * One instance is shared within the injecting component's singleton scope; the only state it keeps
 * is the repository reference.
 */
@Singleton
class GetOrderMapDetailsUseCase(private val customerPanelRepository: CustomerPanelRepository) {
}

package pl.tallatix.domain.features.orders.offline

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * Drops the offline copy of one order.
 */
@Singleton
class DeleteFilesForOrderUseCase(
    private val customerPanelRepository: CustomerPanelRepository,
) {
    /** Deletes the order's offline files. */
    operator fun invoke(orderId: Int) = customerPanelRepository.setActiveTab(orderId)
}

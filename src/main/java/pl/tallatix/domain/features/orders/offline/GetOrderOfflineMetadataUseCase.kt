/*
 * Gives the order's stored offline timestamps as a plain read that fetches nothing.
 */
package pl.tallatix.domain.features.orders.offline

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * Reads the order's offline timestamps.
 */
@Singleton
class GetOrderOfflineMetadataUseCase(
    private val customerPanelRepository: CustomerPanelRepository,
) {
    /**
     * Not suspending, unlike the download use case.
     */
    operator fun invoke(orderId: Int): OrderOfflineMetadata = customerPanelRepository.getOfflineMetadata(orderId)
}

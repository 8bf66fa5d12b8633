package pl.tallatix.domain.features.orders.documents

import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * One instance per scope is shared and keeps no copy state of its own.
 */
@Singleton
class OrderDocumentCopy(private val customerPanelRepository: CustomerPanelRepository) {
    /** Copies the order's downloaded document into the file the user picked (SAF uri). */
    suspend operator fun invoke(fileName: String, targetUri: String, orderId: Int) =
        customerPanelRepository.copyToTarget(fileName, targetUri, orderId)
}

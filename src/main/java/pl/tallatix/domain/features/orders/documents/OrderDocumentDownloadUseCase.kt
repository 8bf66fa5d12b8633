package pl.tallatix.domain.features.orders.documents

import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * One instance per scope is shared; downloads go through the shared repository.
 */
@Singleton
class OrderDocumentDownloadUseCase(val repository: CustomerPanelRepository) {
    /** Downloads the document into the order's offline files; returns the local file path. */
    suspend fun downloadDocument(documentPath: String, orderId: Int): String = repository.downloadDocument(documentPath, orderId)
}

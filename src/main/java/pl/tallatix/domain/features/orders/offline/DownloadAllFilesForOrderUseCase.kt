/*
 * Brings one order's offline copy up to date by comparing each section's stored timestamp with
 * currentTimestamp and refetching only the sections that differ. A currentTimestamp of -1 forces
 * every fetch. Document files come last and only when the documents section was refetched. Stale
 * keys from documentsTimestamps are downloaded, or every distinct file name if none are stored.
 * Each exit rereads the metadata, so the caller sees the state after the downloads.
 */
package pl.tallatix.domain.features.orders.offline

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class DownloadAllFilesForOrderUseCase(
    private val customerPanelRepository: CustomerPanelRepository,
) {
    suspend operator fun invoke(orderId: Int): OrderOfflineMetadata {
        val orderMetadata: OrderOfflineMetadata = customerPanelRepository.getOfflineMetadata(orderId)
        val currentTimestamp = orderMetadata.currentTimestamp

        // The same -1-or-different test guards each of the four sections, so each is refetched on
        // its own.
        if (currentTimestamp == -1L || orderMetadata.detailsTimestamp != currentTimestamp) {
            customerPanelRepository.getOrderDetails(orderId)
        }
        if (currentTimestamp == -1L || orderMetadata.paymentsTimestamp != currentTimestamp) {
            customerPanelRepository.getOrderPayments(orderId)
        }
        try {
            if (currentTimestamp == -1L || orderMetadata.additionProductsTimestamp != currentTimestamp) {
                customerPanelRepository.getAdditionalProducts(orderId)
            }
        } catch (e: Exception) {
            // A failure here does not stop the remaining downloads
        }
        val orderInfo =
            if (currentTimestamp == -1L || orderMetadata.documentsTimestamp != currentTimestamp) {
                customerPanelRepository.getOrderDocuments(orderId)
            } else null

        // A fresh documents section skips all file downloads.
        orderInfo ?: return customerPanelRepository.getOfflineMetadata(orderId)

        val existingDocumentsTimestamps = orderMetadata.documentsTimestamps
        val allDocuments = orderInfo.products.flatMap { it.documents }

        // All stored documents are already at the current timestamp
        if (currentTimestamp != -1L
            && existingDocumentsTimestamps.isNotEmpty()
            && existingDocumentsTimestamps.all { it.second == currentTimestamp }
        ) return customerPanelRepository.getOfflineMetadata(orderId)

        val documentsToFetch =
            when {
                // With stored keys ("a.pdf",5) and ("b.pdf",7) and current 7, only a.pdf is
                // refetched. Otherwise "/x/a.pdf" gives key "a.pdf", a URL without "/" keeps its
                // whole text, and distinct drops repeated keys.
                existingDocumentsTimestamps.isNotEmpty() -> existingDocumentsTimestamps.filter { it.second != currentTimestamp }
                else -> allDocuments.map { document ->
                    Pair(
                        document.url.substringAfterLast("/", document.url),
                        -1L,
                    )
                }.distinct()
            }

        // Every document whose URL ends with the key (its file name) is downloaded, so one key may
        // match several documents.
        documentsToFetch.forEach {
            allDocuments
                .filter { document -> document.url.endsWith(it.first) }
                .forEach { document ->
                    customerPanelRepository.downloadDocument(document.url, orderId)
                }
        }

        return customerPanelRepository.getOfflineMetadata(orderId)
    }
}

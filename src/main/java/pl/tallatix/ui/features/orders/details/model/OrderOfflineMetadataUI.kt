package pl.tallatix.ui.features.orders.details.model

import kotlinx.collections.immutable.ImmutableList
import kotlin.Pair

/**
 * -1L marks a timestamp that was never set, and every check returns false while currentTimestamp
 * is -1. With an empty documentsTimestamps list and documentsTimestamp set, both
 * isAllDocumentsCurrent and hasNoSynchronizedDocuments are true, while isDocumentsOutdated is
 * false.
 */
data class OrderOfflineMetadataUI(
    val orderId: Int,
    val currentTimestamp: Long,
    val detailsTimestamp: Long,
    val documentsTimestamp: Long,
    val paymentsTimestamp: Long,
    val additionProductsTimestamp: Long,
    val documentsTimestamps: ImmutableList<Pair<Any, Long>>,
) {
    /**
     * Checks if all documents are synchronized with CURRENT timestamp
     * Returns true if all saved documents timestamps match the current timestamp
     */
    val isAllDocumentsCurrent: Boolean
        get() = currentTimestamp != -1L &&
                documentsTimestamp != -1L &&
                documentsTimestamps.all { it.second == currentTimestamp }

    /**
     * Checks if documents are OUTDATED (synchronized but not with current timestamp)
     * Returns true if:
     * - documents have been synchronized before (documentsTimestamp != -1)
     * - at least ONE of the documents does not have the current timestamp
     * - but not ALL documents have the current timestamp
     */
    val isDocumentsOutdated: Boolean
        get() = currentTimestamp != -1L &&
                documentsTimestamp != -1L &&
                documentsTimestamps.any { it.second != currentTimestamp } &&
                !isAllDocumentsCurrent

    /**
     * Checks if no document has been synchronized yet
     * Returns true if the current timestamp is valid and the documents list is empty
     * or every document timestamp is -1
     */
    val hasNoSynchronizedDocuments: Boolean
        get() = currentTimestamp != -1L &&
                (documentsTimestamps.isEmpty() || documentsTimestamps.all { it.second == -1L })

    // The order card's names for the three states.
    val canDownload: Boolean get() = hasNoSynchronizedDocuments
    val isDownloaded: Boolean get() = isAllDocumentsCurrent
    val isUpdateAvailable: Boolean get() = isDocumentsOutdated
}

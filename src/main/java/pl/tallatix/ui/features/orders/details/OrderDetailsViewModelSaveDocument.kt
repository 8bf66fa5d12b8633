/*
 * Downloads an order's document, setting its order-ID entry in the progress map before and after,
 * and opens the document by name only when a non-empty file path comes back.
 */
package pl.tallatix.ui.features.orders.details

import android.net.Uri

internal suspend fun OrderDetailsViewModel.saveDocumentDownload(orderId: Int, documentUrl: String) {
    downloadProgressState.value[orderId] = Pair(false, true)
    documentPath = documentUrl
    // The name is the last segment of the encoded path, so "/docs/a%20b.pdf" gives "a%20b.pdf".
    val documentName = Uri.parse(documentUrl).encodedPath?.substringAfterLast('/').orEmpty()
    val filePath = documentDownloadUseCase.downloadDocument(documentPath.orEmpty(), orderNumber)
    if (filePath.isNullOrEmpty().not()) {
        navigationDispatcher.showDocument(documentName)
    }
    downloadProgressState.value[orderId] = Pair(false, false)
}

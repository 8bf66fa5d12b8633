package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.documents.OrderDocuments

/**
 * Fetches order documents by ID from the server.
 * @param orderId order ID
 * @return order documents
 */
internal suspend fun CustomerPanelRepositoryImpl.getOrderDocuments(orderId: Int) : OrderDocuments {
    val response = panelService.getOrderDocuments(orderId)
    saveTimestamp(false)
    writeFile("customer-panel/orders", orderId.toString(), "documents.json", response)
    getOfflineData(orderId).apply {
        documentsTimestamp = getOfflineTimestamp()
        // only when no document timestamps are stored yet: map each document's file name to -1
        if (documentsTimestamps.isEmpty()) {
            // Null products give an empty map, null document lists add nothing, and duplicate file
            // names collapse to one entry.
            documentsTimestamps = response.dataValue.productsValue
                ?.map { product -> product.documentsValue ?: emptyList() }
                ?.flatten()
                ?.associate {
                    // For example, ".../docs/invoice.pdf" gives "invoice.pdf"; a URL with no slash
                    // is kept whole.
                    val fileName = it.urlValue.substringAfterLast("/", it.urlValue)
                    fileName to -1L
                } ?: emptyMap()
        }
        writeOfflineData(this)
    }
    return response.toOrderDocuments()
}

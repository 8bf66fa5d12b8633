package pl.tallatix.data.network.api

internal suspend fun CustomerPanelRepositoryImpl.downloadDocumentCall(
    documentApiUrl: String,
    orderId: Int,
): String {
    // The last path segment names the file, so "/a/b/doc.pdf" gives "doc.pdf".
    val documentName = documentApiUrl.substringAfterLast("/", documentApiUrl)
    val body = documentService.downloadDocument("/api/v1/wak-logic/customer-panel$documentApiUrl")
    val inputStream = body.source().inputStream()

    saveTimestamp(false)
    val path = writeEntry(
        prefix = "customer-panel/orders",
        dir = orderId.toString(),
        name = documentName,
        inputStream = inputStream,
        isOfflineMode = true
    )
    // The document's timestamp is recorded only after the file write has returned.
    val newData = getOfflineData(orderId).apply {
        documentsTimestamps[documentName] = getOfflineTimestamp()
    }
    writeOfflineData(newData)

    return path
}

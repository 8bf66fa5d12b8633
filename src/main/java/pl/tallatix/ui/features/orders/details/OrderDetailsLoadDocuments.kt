/*
 * Fetches the order's documents through the use case and maps them into the documents screen
 * model. Each product and its documents become immutable lists in source order, and the info text
 * becomes formatted UI text. documentsCount is copied as given, not recounted from the lists.
 */
package pl.tallatix.ui.features.orders.details

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.orders.details.documents.OrderDocumentProductUI
import pl.tallatix.ui.features.orders.details.documents.OrderDocumentUI
import pl.tallatix.ui.features.orders.details.documents.OrderDocumentsUI

internal suspend fun loadDocuments(
    model: OrderDetailsViewModel
): OrderDocumentsUI {
    // Nothing here catches a failure from the use case, so it reaches the caller unchanged.
    val documents = model.documentsUseCase.getOrderDocuments(orderNumber = model.orderNumber)

    return OrderDocumentsUI(
        header = documents.header,
        documentIcon = documents.documentIcon,
        products = documents.products.map { product ->
            OrderDocumentProductUI(
                productName = product.productName,
                documents = product.documents.map { document ->
                    OrderDocumentUI(
                        id = document.id,
                        name = document.name,
                        url = document.url,
                        date = document.date
                    )
                }.toImmutableList()
            )
        }.toImmutableList(),
        documentsCount = documents.documentsCount,
        info = documents.info.let { info ->
            OrderDocumentsUI.InfoUI(
                icon = info.icon,
                text = info.text.toFormattedTextUI()
            )
        },
        showText = documents.showText,
        downloadText = documents.downloadText,
        isOffline = documents.isOffline
    )
}

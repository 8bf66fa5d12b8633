/*
 * Bundles an order's document list: documents grouped by product, header texts, the count as text
 * and an info line.
 */
package pl.tallatix.domain.features.orders.documents

import pl.tallatix.domain.common.model.FormattedText

/**
 * Only isOffline is mutable, and it defaults to false.
 */
data class OrderDocuments(
    val header: String,
    val documentIcon: String,
    val products: List<OrderDocumentProduct>,
    val documentsCount: String,
    val info: Info,
    val showText: String,
    val downloadText: String,
    var isOffline: Boolean = false,
) {
    data class Info(
        val icon: String,
        val text: FormattedText
    )
}

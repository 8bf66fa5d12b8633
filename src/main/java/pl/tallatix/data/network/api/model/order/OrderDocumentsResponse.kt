/*
 * Models the order-documents JSON reply that Jackson binds into Data and Meta, and turns it into
 * the domain OrderDocuments. Data supplies the products, their documents, the count and an info
 * block. Meta supplies the header, icon and button texts. toOrderDocuments merges both halves into
 * one object and gives each document a running numeric id.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.orders.documents.OrderDocument
import pl.tallatix.domain.features.orders.documents.OrderDocumentProduct
import pl.tallatix.domain.features.orders.documents.OrderDocuments

data class OrderDocumentsResponse(
    @field:JsonProperty("data")
    val data: Data,
    @field:JsonProperty("meta")
    val meta: Meta,
) {
    /**
     * Builds the result in one pass. Null product or document lists become empty lists. The
     * counter is read and bumped inside the eager nested map, so ids follow input order: products
     * with two and one documents yield ids 1, 2 and 3. documentsCount is passed through as sent,
     * not counted from the lists.
     */
    fun toOrderDocuments(): OrderDocuments {
        // Document ids run on across all products, starting at 1
        var documentId = 1
        return OrderDocuments(
            header = meta.header,
            documentIcon = meta.documentIcon,
            products = data.products.orEmpty().map { product ->
                OrderDocumentProduct(
                    productName = product.productName,
                    documents = product.documents.orEmpty()
                        .map { doc ->
                            OrderDocument(
                                id = documentId++,
                                name = doc.name,
                                url = doc.url,
                                date = doc.date
                            )
                        }
                )
            },
            documentsCount = data.documentsCount,
            info = OrderDocuments.Info(
                icon = data.info.icon,
                text = FormattedText(data.info.text.map { it.toFormattedTextSegment() }.toImmutableList()),
            ),
            showText = meta.showText,
            downloadText = meta.downloadText,
        )
    }

    /**
     * Only products and each product's documents are nullable here, and toOrderDocuments treats
     * null as empty.
     */
    data class Data(
        @field:JsonProperty("documentsCount") val documentsCount: String,
        @field:JsonProperty("info") val info: Info,
        @field:JsonProperty("products") val products: List<Product>?,
    ) {
        data class Product(
            @field:JsonProperty("documents") val documents: List<Document>?,
            @field:JsonProperty("productName") val productName: String,
        ) {
            data class Document(
                @field:JsonProperty("date") val date: String,
                @field:JsonProperty("name") val name: String,
                @field:JsonProperty("url") val url: String,
            )
        }

        data class Info(
            @field:JsonProperty("icon") val icon: String,
            @field:JsonProperty("text") val text: List<FormattedTextResponse>,
        )
    }

    /**
     * All four Meta strings are copied verbatim into the domain object.
     */
    data class Meta(
        @field:JsonProperty("documentIcon") val documentIcon: String,
        @field:JsonProperty("header") val header: String,
        @field:JsonProperty("showText") val showText: String,
        @field:JsonProperty("downloadText") val downloadText: String,
    )
}

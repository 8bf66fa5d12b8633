/*
 * Groups an order's documents under the product they belong to.
 */
package pl.tallatix.domain.features.orders.documents

data class OrderDocumentProduct(val productName: String, val documents: List<OrderDocument>)

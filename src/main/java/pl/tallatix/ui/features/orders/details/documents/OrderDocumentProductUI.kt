/*
 * Groups the documents of one order under the name of a single product.
 */
package pl.tallatix.ui.features.orders.details.documents

import kotlinx.collections.immutable.ImmutableList

data class OrderDocumentProductUI(
    val productName: String,
    val documents: ImmutableList<OrderDocumentUI>,
)

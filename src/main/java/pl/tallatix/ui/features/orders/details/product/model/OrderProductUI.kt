/*
 * Pairs a product's display name with its UI product type.
 */
package pl.tallatix.ui.features.orders.details.product.model

data class OrderProductUI(
    val name: String,
    val type: OrderProductTypeUI
)

/*
 * Pairs a product's display name with the type used to request its details.
 */
package pl.tallatix.domain.features.orders.products.model

data class OrderProduct(
    val name: String,
    val type: OrderProductType
)

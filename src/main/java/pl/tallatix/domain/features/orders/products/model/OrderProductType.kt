package pl.tallatix.domain.features.orders.products.model

/**
 * The kinds of additional product an order can hold.
 */
enum class OrderProductType {
    Insurance,
    Parking,
    Promise,
    Other,
}

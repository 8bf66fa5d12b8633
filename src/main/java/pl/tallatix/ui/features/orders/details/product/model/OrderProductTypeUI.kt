package pl.tallatix.ui.features.orders.details.product.model

/**
 * The kinds of additional product an order can hold, as the screen shows them.
 */
enum class OrderProductTypeUI {
    Insurance,
    Parking,
    Promise,
    Other,
}

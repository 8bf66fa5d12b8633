package pl.tallatix.ui.features.orders.model

/**
 * The tabs of the orders list, in their order on screen.
 */
enum class OrdersType {
    Ongoing,
    Completed,
    Cancelled,
}

/*
 * Opens order details for the given order number with the documents flag false.
 */
package pl.tallatix.ui.features.orders

internal class ToOrderDetails(private val viewModel: OrdersViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.navigationDispatcher.toOrderDetails(orderNumber = p1, documents = false)
    }
}

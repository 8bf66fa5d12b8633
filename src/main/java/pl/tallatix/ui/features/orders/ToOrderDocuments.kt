/*
 * Opens the same order details destination as ToOrderDetails, but with documents set true.
 */
package pl.tallatix.ui.features.orders

internal class ToOrderDocuments(private val viewModel: OrdersViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.navigationDispatcher.toOrderDetails(orderNumber = p1, documents = true)
    }
}

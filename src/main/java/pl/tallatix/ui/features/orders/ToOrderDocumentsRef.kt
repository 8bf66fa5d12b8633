/*
 * Opens an order by its number through the navigation dispatcher, with openOrder's flag set to
 * true.
 */
package pl.tallatix.ui.features.orders

private class ToOrderDocumentsRef(private val viewModel: OrdersViewModel) :
    (String) -> Unit {
    override fun invoke(orderNumber: String) {
        viewModel.navigationDispatcher.openOrder(orderNumber, true)
    }
}

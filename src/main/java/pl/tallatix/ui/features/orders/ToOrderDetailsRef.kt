/*
 * Opens an order by its number through the navigation dispatcher, with openOrder's flag set to
 * false.
 */
package pl.tallatix.ui.features.orders

private class ToOrderDetailsRef(private val viewModel: OrdersViewModel) :
    (String) -> Unit {
    override fun invoke(orderNumber: String) {
        viewModel.navigationDispatcher.openOrder(orderNumber, false)
    }
}

/*
 * Wraps the orders view model's order loading as a plain no-argument function.
 */
package pl.tallatix.ui.features.orders

internal class LoadOrdersRef(private val viewModel: OrdersViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadOrders()
    }
}

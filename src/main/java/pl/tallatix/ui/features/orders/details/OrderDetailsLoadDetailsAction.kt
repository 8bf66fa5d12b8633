/*
 * Asks the view model to load the order details when invoked.
 */
package pl.tallatix.ui.features.orders.details

internal class OrderDetailsLoadDetailsAction(
    private val viewModel: OrderDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadDetails()
    }
}

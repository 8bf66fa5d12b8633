/*
 * Callback that always calls loadPayments on the view model, with no availability check.
 */
package pl.tallatix.ui.features.orders.details

internal class LoadPaymentsAction(
    private val viewModel: OrderDetailsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.loadPayments()
    }
}

/*
 * No-argument callback that forwards each call to the view model's goToPayments.
 */
package pl.tallatix.ui.features.orders.details

internal class GoToPaymentsAction(
    private val viewModel: OrderDetailsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.goToPayments()
    }
}

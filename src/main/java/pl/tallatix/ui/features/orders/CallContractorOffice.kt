/*
 * Forwards a tapped contractor phone number to the navigation dispatcher's dialer.
 */
package pl.tallatix.ui.features.orders

internal class CallContractorOffice(private val viewModel: OrdersViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.navigationDispatcher.dialPhone(p1)
    }
}

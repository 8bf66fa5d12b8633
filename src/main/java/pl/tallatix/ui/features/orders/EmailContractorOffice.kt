/*
 * Hands a contractor email address to the navigation dispatcher's email action.
 */
package pl.tallatix.ui.features.orders

internal class EmailContractorOffice(private val viewModel: OrdersViewModel) : (String) -> Unit {
    override fun invoke(p1: String) = viewModel.navigationDispatcher.sendEmail(email = p1)
}

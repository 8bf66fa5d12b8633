/*
 * Passes an order identifier unchanged to the view model's document deletion.
 */
package pl.tallatix.ui.features.orders

internal class DeleteDocuments(private val viewModel: OrdersViewModel) : (String) -> Unit {
    override fun invoke(p1: String) = viewModel.deleteDocuments(p1)
}

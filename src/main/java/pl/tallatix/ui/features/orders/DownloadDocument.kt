/*
 * Passes its string argument unchanged to the view model's document download.
 */
package pl.tallatix.ui.features.orders

internal class DownloadDocument(private val viewModel: OrdersViewModel) : (String) -> Unit {
    override fun invoke(p1: String) = viewModel.downloadDocument(p1)
}

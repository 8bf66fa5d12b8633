/*
 * Callback that always calls loadDocuments on the view model, with no availability check.
 */
package pl.tallatix.ui.features.orders.details

internal class LoadDocumentsAction(
    private val viewModel: OrderDetailsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.loadDocuments()
    }
}

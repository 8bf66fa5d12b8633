package pl.tallatix.ui.features.orders.details

internal class LoadDocumentsNavigationDispatcher(private val viewModel: OrderDetailsViewModel) :
    () -> Any? {

    /**
     * Reads navigationDispatcher from the view model on every call.
     */
    override fun invoke(): Any? = viewModel.navigationDispatcher
}

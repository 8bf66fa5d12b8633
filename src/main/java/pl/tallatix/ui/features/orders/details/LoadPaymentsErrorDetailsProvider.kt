package pl.tallatix.ui.features.orders.details

internal class LoadPaymentsErrorDetailsProvider(private val viewModel: OrderDetailsViewModel) :
    () -> Any? {

    /**
     * Reads errorDetailsProcessor from the view model on every call.
     */
    override fun invoke(): Any? = viewModel.errorDetailsProcessor
}

package pl.tallatix.ui.features.orders.details

/**
 * Supplies the error details provider when loading the offer description.
 */
private class OfferDescriptionErrorDetailsProvider(private val viewModel: OrderDetailsViewModel) : () -> Any {
    override fun invoke(): Any {
        // Read on each call, so the view model's current provider is returned.
        return viewModel.errorDetailsProvider
    }
}

package pl.tallatix.ui.features.orders.details

/**
 * Supplies the navigation dispatcher when loading the ahead-of-trip information.
 */
private class AheadOfTripNavigationDispatcherProvider(private val viewModel: OrderDetailsViewModel) : () -> Any {
    override fun invoke(): Any {
        // Read on each call, so the view model's current dispatcher is returned.
        return viewModel.navigationDispatcher
    }
}

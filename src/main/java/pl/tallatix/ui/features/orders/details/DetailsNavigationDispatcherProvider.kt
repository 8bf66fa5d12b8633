package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.navigation.MainNavigationDispatcher

/**
 * Supplies the navigation dispatcher when loading the order details.
 */
internal class DetailsNavigationDispatcherProvider(private val viewModel: OrderDetailsViewModel) : () -> MainNavigationDispatcher {
    override fun invoke(): MainNavigationDispatcher {
        // Read on each call, so the view model's current dispatcher is returned.
        return viewModel.navigationDispatcher
    }
}

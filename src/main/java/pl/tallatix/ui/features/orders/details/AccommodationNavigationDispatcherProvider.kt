package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.navigation.MainNavigationDispatcher

/**
 * Supplies the navigation dispatcher when loading the accommodation.
 */
internal class AccommodationNavigationDispatcherProvider(private val viewModel: OrderDetailsViewModel) : () -> MainNavigationDispatcher {
    override fun invoke(): MainNavigationDispatcher {
        // Read on each call, so the view model's current dispatcher is returned.
        return viewModel.navigationDispatcher
    }
}

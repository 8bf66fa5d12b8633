package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.navigation.MainNavigationDispatcher

/**
 * Each call returns the view model's navigation dispatcher, as its own type.
 */
internal class OrderDetailsViewModelToMap2(
    private val viewModel: OrderDetailsViewModel,
) : Function0<MainNavigationDispatcher> {
    override fun invoke(): MainNavigationDispatcher = viewModel.navigationDispatcher
}

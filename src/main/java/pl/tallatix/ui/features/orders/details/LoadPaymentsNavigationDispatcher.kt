/*
 * Returns the view model's navigation dispatcher for the payments load, read at each invoke.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.navigation.MainNavigationDispatcher

internal class LoadPaymentsNavigationDispatcher(private val viewModel: OrderDetailsViewModel) :
    () -> MainNavigationDispatcher {

    override fun invoke(): MainNavigationDispatcher = viewModel.navigationDispatcher
}

/*
 * A no-argument function that returns the view model's navigationDispatcher whenever it is
 * invoked.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.navigation.MainNavigationDispatcher

class LoadWeatherNavigationDispatcher(private val viewModel: OrderDetailsViewModel) : Function0<MainNavigationDispatcher> {
  override fun invoke() = viewModel.navigationDispatcher
}

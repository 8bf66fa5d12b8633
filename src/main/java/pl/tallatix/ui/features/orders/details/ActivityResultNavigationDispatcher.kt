/*
 * A no-argument function that returns the view model's navigationDispatcher, looked up on each
 * call.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.navigation.MainNavigationDispatcher

class ActivityResultNavigationDispatcher(private val viewModel: OrderDetailsViewModel) : Function0<MainNavigationDispatcher> {
  override fun invoke() = viewModel.navigationDispatcher
}

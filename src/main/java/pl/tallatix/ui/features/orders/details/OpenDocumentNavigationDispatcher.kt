/*
 * A no-argument function that yields the view model's navigationDispatcher on each call.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.navigation.MainNavigationDispatcher

class OpenDocumentNavigationDispatcher(private val viewModel: OrderDetailsViewModel) : Function0<MainNavigationDispatcher> {
  override fun invoke() = viewModel.navigationDispatcher
}

/*
 * A no-argument function returning the view model's navigationDispatcher whenever it is called.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.navigation.MainNavigationDispatcher

class SaveDocumentNavigationDispatcher(private val viewModel: OrderDetailsViewModel) : Function0<MainNavigationDispatcher> {
  override fun invoke() = viewModel.navigationDispatcher
}

/*
 * Wraps the view model as a no-argument function that returns its current navigationDispatcher
 * each time it is called.
 */
package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.navigation.MainNavigationDispatcher

internal class DeleteFromFavoritesNavigationDispatcherLambda(private val viewModel: WishListViewModel) :
    () -> MainNavigationDispatcher {
    override fun invoke(): MainNavigationDispatcher {
        return viewModel.navigationDispatcher
    }
}

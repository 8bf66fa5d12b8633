/*
 * Returns the view model's navigationDispatcher for the add-to-favorites flow.
 */
package pl.tallatix.ui.features.favorite

internal fun WishListViewModel.addToFavoritesNavigationDispatcher() = navigationDispatcher

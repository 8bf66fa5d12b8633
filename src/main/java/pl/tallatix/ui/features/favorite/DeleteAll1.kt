/*
 * Returns the view model's navigationDispatcher for the delete-all flow.
 */
package pl.tallatix.ui.features.favorite

internal fun WishListViewModel.deleteAllNavigationDispatcher() = navigationDispatcher

/*
 * Returns the view model's navigationDispatcher for the auth code check.
 */
package pl.tallatix.ui.features.favorite

internal fun WishListViewModel.checkAuthCodeNavigationDispatcher() = navigationDispatcher

/*
 * Returns the same navigationDispatcher under the name used for adding full offers.
 */
package pl.tallatix.ui.features.favorite

internal fun WishListViewModel.addOfferToFavoritesNavigationDispatcher() = navigationDispatcher

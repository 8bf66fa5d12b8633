package pl.tallatix.ui.features.favorite

/**
 * Exposes the view model's error details provider to the add flow.
 */
internal fun WishListViewModel.addToFavoritesErrorDetailsProvider() = errorDetailsProvider

package pl.tallatix.ui.features.favorite

/**
 * Exposes the view model's error details provider to the auth-code check.
 */
internal fun WishListViewModel.checkAuthCodeErrorDetailsProvider() = errorDetailsProvider

/*
 * Returns the view model's errorDetailsProvider for the auth code check.
 */
package pl.tallatix.ui.features.favorite

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal fun WishListViewModel.checkAuthCodeErrorDetailsProvider() = errorDetailsProvider

/*
 * Supplies the ViewModel's errorDetailsProvider as a no-argument function, the lazy form that
 * launchInCoroutineScope takes.
 */
package pl.tallatix.ui.features.favorite

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

private class WishListViewModelAddToFavorites10(
    private val viewModel: WishListViewModel,
) : Function0<ErrorDetailsProvider> {
    override fun invoke(): ErrorDetailsProvider = viewModel.errorDetailsProvider
}

/*
 * Wraps the view model as a no-argument function that returns its current errorDetailsProvider
 * each time it is called.
 */
package pl.tallatix.ui.features.favorite

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class DeleteFromFavoritesErrorDetailsProviderLambda(private val viewModel: WishListViewModel) :
    () -> ErrorDetailsProvider {
    override fun invoke(): ErrorDetailsProvider {
        return viewModel.errorDetailsProvider
    }
}

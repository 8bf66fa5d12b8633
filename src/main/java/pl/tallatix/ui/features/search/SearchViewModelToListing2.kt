/*
 * Supplies the view model's error details provider as a no-argument function, read again on each
 * call.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

/**
 * toListing - errorDetailsProvider
 */
internal class SearchViewModelToListing2(
    private val viewModel: SearchViewModel
) : () -> ErrorDetailsProvider {
    override fun invoke() = viewModel.errorDetailsProvider
}

/*
 * Supplies the view model's navigation dispatcher as a no-argument function, read again on each
 * call.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

/**
 * toListing - navigationDispatcher
 */
internal class SearchViewModelToListing1(
    private val viewModel: SearchViewModel
) : () -> NavigationDispatcher {
    override fun invoke() = viewModel.navigationDispatcher
}

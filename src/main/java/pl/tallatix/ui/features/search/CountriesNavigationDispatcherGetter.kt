/*
 * Wraps a SearchViewModel so that invoking it returns that view model's navigationDispatcher.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

internal class CountriesNavigationDispatcherGetter(
    private val viewModel: SearchViewModel,
) : () -> NavigationDispatcher {
    override fun invoke() = viewModel.navigationDispatcher
}

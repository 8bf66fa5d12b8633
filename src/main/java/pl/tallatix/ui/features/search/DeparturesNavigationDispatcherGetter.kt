/*
 * Wraps a SearchViewModel so that invoking it returns that view model's current
 * navigationDispatcher instance.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

internal class DeparturesNavigationDispatcherGetter(
    private val viewModel: SearchViewModel,
) : () -> NavigationDispatcher {
    override fun invoke() = viewModel.navigationDispatcher
}

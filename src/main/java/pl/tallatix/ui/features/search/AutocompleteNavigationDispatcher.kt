/*
 * Returns the view model's navigation dispatcher each time it is invoked, reading the property on
 * every call.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

internal class AutocompleteNavigationDispatcher(
    val viewModel: SearchViewModel,
) : () -> NavigationDispatcher {
    override fun invoke(): NavigationDispatcher {
        return viewModel.navigationDispatcher
    }
}

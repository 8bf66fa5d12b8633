/*
 * Function object that returns the view model's navigationDispatcher, reading the property anew on
 * every call.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

internal class SearchViewModelLoadCitiesFilter1(
    private val `$this_loadCitiesFilter`: SearchViewModel
) : () -> NavigationDispatcher {
    override operator fun invoke() = `$this_loadCitiesFilter`.navigationDispatcher
}

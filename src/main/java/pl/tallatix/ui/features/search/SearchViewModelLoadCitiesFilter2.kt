/*
 * Function object that returns the view model's errorDetailsProvider, reading the property anew on
 * every call.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class SearchViewModelLoadCitiesFilter2(
    private val `$this_loadCitiesFilter`: SearchViewModel
) : () -> ErrorDetailsProvider {
    override operator fun invoke() = `$this_loadCitiesFilter`.errorDetailsProvider
}

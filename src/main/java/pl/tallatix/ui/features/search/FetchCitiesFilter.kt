/*
 * Loads the cities of one region, maps them into SearchCitiesUI and stores them on the matching
 * region entry inside the countries state, setting that region's loading flag before the fetch and
 * clearing it after. Each fetched city that is not yet selected is then appended to the selected
 * filters, keyed by region and country, and the mapped result is returned.
 */
package pl.tallatix.ui.features.search

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchCitiesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

internal suspend fun SearchViewModel.fetchCitiesFilter(
    countryId: Int,
    regionId: Int,
    resetSelection: Boolean = false,
) = run {
    // The region is looked up again at each step, so the current countriesFlow value is used each
    // time; if no region matches, the flag write is skipped.
    findRegion(countryId, regionId)?.isLoading?.value = true
    citiesUseCase.searchRepository.getCities(countryId, regionId)
}.let { (deprecatedTitle, citiesList) ->
    SearchCitiesUI(
        title = deprecatedTitle,
        citiesList = citiesList
            .map {
                SearchCitiesUI.CitiesList(
                    cities = it.cities.map { (id, label) ->
                        SearchCitiesUI.City(
                            id = id,
                            label = label,
                        )
                    }.toImmutableList()
                )
            }
            .toImmutableList()
    )
}.also {
    // The cities are stored and the loading flag is cleared only after mapping has finished.
    findRegion(countryId, regionId)?.cities?.value = it
    findRegion(countryId, regionId)?.isLoading?.value = false
    if (resetSelection) {
        // Writes the current cities state back unchanged
        citiesFlow.update { state -> state }
    }
}.let {
    // Cities that appear in several lists are added once, by id. Example: lists [1,2] and [2,3],
    // with city 3 already selected for this region and country, add filters for 1 and 2, each with
    // parentValue regionId and grandParentValue countryId.
    selectedFiltersState.value.addAll(
        it.citiesList.asSequence()
            .map(SearchCitiesUI.CitiesList::cities)
            .flatten()
            .distinctBy(SearchCitiesUI.City::id)
            .filter { city ->
                !selectedFiltersState.value.contains(
                    ListingFilter(
                        value = city.id,
                        label = city.label,
                        parentValue = regionId,
                        grandParentValue = countryId,
                    )
                )
            }
            .map { city ->
                ListingFilter(
                    value = city.id,
                    label = city.label,
                    parentValue = regionId,
                    grandParentValue = countryId,
                )
            }
            .toList(),
    )
    // The mapped SearchCitiesUI is passed through as the function's result.
    return@let it
}

/**
 * Returns null when countriesFlow has no success value or when no country or region matches; only
 * the second countries list and the first regions list are searched.
 */
private fun SearchViewModel.findRegion(countryId: Int, regionId: Int): SearchRegionsUI.Region? =
    countriesFlow.value
        .successValue
        ?.countriesList
        ?.get(1)
        ?.countries
        ?.firstOrNull { it.id == countryId }
        ?.regionsState
        ?.value
        ?.regionsList
        ?.get(0)
        ?.regions
        ?.firstOrNull { it.id == regionId }

package pl.tallatix.ui.features.search

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

/**
 * Only the second countries list is searched, and get(1) throws if there are fewer than two lists.
 * Returns null when there is no country data or no matching id.
 */
private fun SearchViewModel.findCountry(countryId: Int): SearchCountriesUI.Country? {
    return countriesFlow.value.successValue
        ?.countriesList?.get(1)
        ?.countries?.firstOrNull { it.id == countryId }
}

/**
 * Loads a country's regions, stores them on the country, then adds them as filters. Example: lists
 * {1,2} and {2,3}, with region 3 already selected for this country, add filters 1 and 2, and the
 * repeated 2 is added once.
 */
suspend fun SearchViewModel.fetchRegionsFilter(
    countryId: Int,
    refresh: Boolean,
): SearchRegionsUI {
    // Each findCountry call rereads countriesFlow, so every write reaches the country object that
    // is current at that moment.
    findCountry(countryId)?.isLoading?.value = true

    val regionsUI = regionsUseCase.repository.loadRegions(countryId).let { regions ->
        SearchRegionsUI(
            title = regions.title,
            regionsList = regions.regionsList
                .map { regionsList ->
                    SearchRegionsUI.RegionList(
                        showMoreLabel = regionsList.showMoreLabel,
                        showLessLabel = regionsList.showLessLabel,
                        regions = regionsList.regions
                            .map { region ->
                                SearchRegionsUI.Region(
                                    id = region.id,
                                    label = region.label,
                                    expandable = region.expandable,
                                )
                            }
                            .toImmutableList(),
                    )
                }
                .toImmutableList(),
        )
    }

    findCountry(countryId)?.regionsState?.value = regionsUI
    findCountry(countryId)?.isLoading?.value = false

    if (refresh) {
        countriesState.update { it }
    }

    // Add the fetched regions as filters, skipping the ones already selected for this country.
    selectedFiltersState.value.addAll(
        regionsUI.regionsList
            .asSequence()
            .map(RegionListRegions)
            .flatten()
            .distinctBy(RegionIdSelector)
            .filter(RegionSelectedPredicate(this, countryId))
            .map(ListingFilterMapper(countryId))
            .toList()
    )

    return regionsUI
}

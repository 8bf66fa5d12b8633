/*
 * Fetches the countries filter, maps the domain model into SearchCountriesUI, then replays region
 * and city loads for any destinations passed in the fragment arguments. Each fetched country not
 * already selected is appended to the selected filters. Once the main, departures and participants
 * states have all succeeded, the shared transaction is finished, and the mapped countries are
 * returned.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.countries.model.SearchCountries
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchCountriesUI

internal suspend fun SearchViewModel.fetchCountriesFilter() = countriesUseCase.searchRepository.getCountries()
    .let { (deprecatedTitle, countriesList) ->
        SearchCountriesUI(
            title = deprecatedTitle,
            countriesList = countriesList
                .map { (deprecatedTitle, type, deprecatedSubtitle, hint, countries) ->
                    SearchCountriesUI.CountriesList(
                        title = deprecatedTitle,
                        type = when (type) {
                            // The when is exhaustive, so a new domain list type fails to compile
                            // until it is mapped here.
                            SearchCountries.ListType.CountryIconSelect -> SearchCountriesUI.ListType.CountryIconSelect
                            SearchCountries.ListType.CountrySelect -> SearchCountriesUI.ListType.CountrySelect
                        },
                        subtitle = deprecatedSubtitle,
                        hint = hint,
                        countries = countries.map { (expandable, label, imageUrl, id) ->
                            SearchCountriesUI.Country(
                                id = id,
                                label = label,
                                expandable = expandable,
                                imageUrl = imageUrl,
                            )
                        }.toImmutableList(),
                    )
                }.toImmutableList(),
        )
    }.apply {
        // Each destination region must carry its country in parentValue; checkNotNull throws
        // IllegalStateException when it is missing, which stops the rest of this function.
        SearchFragmentArgs.fromSavedStateHandle(savedStateHandle)
            .destinationRegion
            .forEach {
                checkNotNull(it.parentValue).let {
                    loadRegionsFilter(it, true)
                }
            }
        SearchFragmentArgs.fromSavedStateHandle(savedStateHandle)
            .destinationCity
            .forEach {
                // A destination city carries its country as grandParentValue and its region as
                // parentValue; the country's regions are requested before its cities, with
                // resetSelection set.
                checkNotNull(it.grandParentValue).let { grandParentValue ->
                    loadRegionsFilter(grandParentValue, true)
                    loadCitiesFilter(
                        countryId = grandParentValue,
                        regionId = checkNotNull(it.parentValue),
                        resetSelection = true,
                    )
                }
            }
    }.let {
        // Countries are added as top-level filters with no parent values, deduplicated by id, and
        // any equal filter already selected is skipped.
        selectedFiltersState.value.addAll(
            it.countriesList.asSequence()
                .map(SearchCountriesUI.CountriesList::countries)
                .flatten()
                .distinctBy(SearchCountriesUI.Country::id)
                .map { ListingFilter(value = it.id, _label = it.label) }
                .filter { !selectedFiltersState.value.contains(it) }
                .toList(),
        )
        return@let it
    }.also {
        // The isFinished check keeps a transaction that is already finished, for example by
        // CountriesErrorHandler, from being finished again.
        if (mainDataFlow.value is OperationState.Success &&
            departuresFlow.value is OperationState.Success &&
            participantsFlow.value is OperationState.Success &&
            !transaction.isFinished
        ) {
            transaction.finish()
        }
    }

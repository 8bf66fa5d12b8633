/*
 * Loads autocomplete suggestions for a query from the search repository and converts each group
 * and item into immutable UI models. As a side effect, it adds the suggestions to the view model's
 * selected filters list. Countries, regions and cities become listing filters that carry their
 * parent ids; any other type becomes an integer filter keyed by the type's name. Before adding,
 * suggestions already present in selectedFiltersFlow are skipped, but duplicates within a single
 * response are not collapsed. The UI model is returned after the filters are added.
 */
package pl.tallatix.ui.features.search

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

/**
 * Suspends while the repository loads. If the load throws, the exception propagates before
 * anything is added to the selected filters, because the also block only runs on a built UI model.
 */
suspend fun SearchViewModel.fetchSearchAutocomplete(query: String): SearchAutocompleteUI {
    return autocompleteUseCase
        .searchRepository
        .loadAutocomplete(query)
        .let { autocomplete ->
            SearchAutocompleteUI(
                autocompletes = autocomplete.autocompletes
                    .map { autocomplete ->
                        SearchAutocompleteUI.AutocompleteUI(
                            title = autocomplete.title,
                            items = autocomplete.items
                                .map { item ->
                                    SearchAutocompleteUI.ItemUI(
                                        name = item.label,
                                        id = item.value,
                                        // Domain types map onto UI types by their declaration order.
                                        type = when (item.type.ordinal) {
                                            // Example: a domain type declared third has ordinal 2
                                            // and becomes City. Reordering the domain enum
                                            // silently changes this mapping, and an ordinal of 6
                                            // or more throws NoWhenBranchMatchedException.
                                            0 -> SearchAutocompleteUI.Type.Country
                                            1 -> SearchAutocompleteUI.Type.Region
                                            2 -> SearchAutocompleteUI.Type.City
                                            3 -> SearchAutocompleteUI.Type.Hotel
                                            4 -> SearchAutocompleteUI.Type.Offer
                                            5 -> SearchAutocompleteUI.Type.RoundTrip
                                            else -> throw NoWhenBranchMatchedException()
                                        },
                                        countryId = item.countryId,
                                        regionId = item.regionId,
                                        cityId = item.cityId,
                                    )
                                }
                                .toImmutableList(),
                        )
                    }
                    .toImmutableList(),
            )
        }
        .also { searchAutocompleteUI ->
            selectedFiltersState.value.addAll(
                searchAutocompleteUI.autocompletes
                    .map { autocomplete -> autocomplete.items }
                    .flatten()
                    .map { item ->
                        when (item.type) {
                            // Countries have no parent and no grandparent, so only value and label
                            // are set. Hotel, Offer and RoundTrip fall through to the keyed
                            // filter, with the country id as parent.
                            SearchAutocompleteUI.Type.Country -> ListingFilter(
                                value = item.id,
                                label = item.label,
                            )

                            // Regions take their country as parent.
                            SearchAutocompleteUI.Type.Region -> ListingFilter(
                                value = item.id,
                                label = item.label,
                                parentValue = item.countryId,
                            )

                            // Cities take their region as parent and their country as grandparent.
                            SearchAutocompleteUI.Type.City -> ListingFilter(
                                value = item.id,
                                label = item.label,
                                parentValue = item.regionId,
                                grandParentValue = item.countryId,
                            )

                            else -> ListingKeyFilterInt(
                                _key = item.type.toString(),
                                value = item.id,
                                _label = item.name,
                                _parentValue = item.countryId,
                            )
                        }
                    }
                    .filter { !selectedFiltersFlow.value.contains(it) }
            )
        }
}

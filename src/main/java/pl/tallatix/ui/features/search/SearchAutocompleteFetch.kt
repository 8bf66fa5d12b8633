package pl.tallatix.ui.features.search

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

/**
 * Maps the response to UI models, then adds a filter for each item not yet in selectedFiltersFlow.
 * Items are checked against that state, not against each other, so repeats within one response are
 * all added. Hotel, Offer and RoundTrip become ListingKeyFilterInt keyed by the type's toString
 * name. The mapped response is returned either way.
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
                                        label = item.label,
                                        id = item.id,
                                        // Domain types map onto UI types by their declaration order.
                                        type = when (item.type.ordinal) {
                                            // Reordering the domain enum remaps these types, and
                                            // any ordinal above 5 throws
                                            // NoWhenBranchMatchedException.
                                            0 -> SearchAutocompleteUI.Type.Country
                                            1 -> SearchAutocompleteUI.Type.Region
                                            2 -> SearchAutocompleteUI.Type.City
                                            3 -> SearchAutocompleteUI.Type.Hotel
                                            4 -> SearchAutocompleteUI.Type.Offer
                                            5 -> SearchAutocompleteUI.Type.RoundTrip
                                            else -> throw NoWhenBranchMatchedException()
                                        },
                                        value = item.value,
                                        parentValue = item.parentValue,
                                        groupId = item.groupId,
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
                            // Countries carry no parent.
                            SearchAutocompleteUI.Type.Country -> ListingFilter(
                                value = item.id,
                                label = item.label,
                            )

                            // Regions take their parent from item.value, not item.parentValue.
                            SearchAutocompleteUI.Type.Region -> ListingFilter(
                                value = item.id,
                                label = item.label,
                                parentValue = item.value,
                            )

                            // Cities keep parentValue and also use item.value as the filter key.
                            SearchAutocompleteUI.Type.City -> ListingFilter(
                                value = item.id,
                                label = item.label,
                                parentValue = item.parentValue,
                                key = item.value,
                            )

                            else -> ListingKeyFilterInt(
                                key = item.type.toString(),
                                value = item.id,
                                label = item.label,
                                payload = item.value,
                            )
                        }
                    }
                    .filter { !selectedFiltersFlow.value.contains(it) }
            )
        }
}

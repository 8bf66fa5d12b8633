/*
 * Opens the search screen with the listing's current passengers, dates and filters. It first drops
 * guest, trip and room filters whose own, parent or grandparent value is already chosen under the
 * country key, in either the selected key filters or the key filter options.
 */
package pl.tallatix.ui.features.offer.listing

internal class OfferListingSearchAction(private val viewModel: OfferListingViewModel) : () -> Unit {
    override fun invoke() {
        // If the offer state has no value, the key falls back to the literal "excludeCountry".
        val country = viewModel.offerState.value.valueIfAvailable?.formForExclude ?: "excludeCountry"
        val navigationDispatcher = viewModel.navigationDispatcher
        val adults = viewModel.adults.value
        val kids = viewModel.childAges.value
        val temp = viewModel.selectedKeyFilters
        val tempSearchFilters = viewModel.keyFilterOptions
        // A guest filter with value X is dropped when the combined key filters hold an entry with
        // the country key and value X. Trip filters are checked against parentValue and room
        // filters against grandParentValue.
        val filterByTopLevel = viewModel.guestFilters.value.filterNot { countryFilter ->
            (temp.value + tempSearchFilters.value).any { it.key ==country && it.value == countryFilter.value }
        }
        val filterByParentLevel = viewModel.tripFilters.value.filterNot { countryFilter ->
            (temp.value + tempSearchFilters.value).any { it.key ==country && it.value == countryFilter.parentValue }
        }
        val filterByGrandLevel = viewModel.roomFilters.value.filterNot { countryFilter ->
            (temp.value + tempSearchFilters.value).any { it.key ==country && it.value == countryFilter.grandParentValue }
        }
        // The selected key filters and the options are passed as two separate lists, not merged as
        // in the checks above.
        navigationDispatcher.toSearch(
            "search",
            adults,
            kids,
            filterByTopLevel,
            filterByParentLevel,
            filterByGrandLevel,
            viewModel.dates.value,
            viewModel.childFilters.value,
            temp.value,
            tempSearchFilters.value,
            false,
            true
        )
    }
}

package pl.tallatix.ui.features.offer.listing

internal class OfferListingSearchAction(private val viewModel: OfferListingViewModel) : () -> Unit {
    override fun invoke() {
        // Without an available state the key is the literal "excludeCountry", so only filters
        // under that key can be dropped below.
        val country = viewModel.uiState.value.valueIfAvailable?.countryKey ?: "excludeCountry"
        val navigationDispatcher = viewModel.navigationDispatcher
        val adults = viewModel.adultsCount.value
        val kids = viewModel.kidsAges.value
        val temp = viewModel.tempFilters
        val tempSearchFilters = viewModel.tempSearchFilters
        // A filter is dropped if its value is chosen under the country key in either pending list.
        // Parent and grandparent values are checked the same way below.
        val filterByTopLevel = viewModel.topLevelFilters.value.filterNot { countryFilter ->
            (temp.value + tempSearchFilters.value).any { it.key ==country && it.value == countryFilter.value }
        }
        val filterByParentLevel = viewModel.parentLevelFilters.value.filterNot { countryFilter ->
            (temp.value + tempSearchFilters.value).any { it.key ==country && it.value == countryFilter.parentValue }
        }
        val filterByGrandLevel = viewModel.grandLevelFilters.value.filterNot { countryFilter ->
            (temp.value + tempSearchFilters.value).any { it.key ==country && it.value == countryFilter.grandParentValue }
        }
        navigationDispatcher.toSearch(
            "search",
            adults,
            kids,
            filterByTopLevel,
            filterByParentLevel,
            filterByGrandLevel,
            viewModel.searchTerms.value,
            viewModel.searchOptions.value,
            temp.value + tempSearchFilters.value,
            viewModel.appliedFilters.value + tempSearchFilters.value,
            false,
            true
        )
    }
}

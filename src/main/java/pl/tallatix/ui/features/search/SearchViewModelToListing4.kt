package pl.tallatix.ui.features.search

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.config.model.SearchConfig
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * toListing - zapis konfiguracji wyszukiwania i uruchomienie wyszukiwania
 */
internal class SearchViewModelToListing4(
    private val viewModel: SearchViewModel,
    private val position: Int,
    private val items: List<String>,
    private val tripDates: List<String>,
    private val filters: List<ListingFilter>,
    private val keyFilters: List<ListingKeyFilter>
) {
    suspend operator fun invoke(): SearchConfig {
        val selectedDepData = viewModel.departuresFlow.value.successValue
        val currentTypeId = viewModel.transportTypeFlow.value
        // Null when departures have not loaded, no transport type is selected, or the selected id
        // is not among the loaded types.
        val selectedDeparture = selectedDepData?.transportTypeLists
            ?.find { it.id == currentTypeId }
            ?.let { currentTypeId?.let { id ->
                SearchConfig.LabelWithId(id, it.name, it.key)
            }}

        // Each filter's value becomes the label id, and its code is left empty.
        val filterLabels = filters.map { filter ->
            SearchConfig.LabelWithId(filter.value, filter.label, "")
        }.toImmutableList()

        // A date pair is stored only when both departure and return are set, otherwise null.
        val selectedDate = viewModel.departureDateFlow.value?.let { start ->
            viewModel.returnDateFlow.value?.let { end -> start to end }
        }

        val searchConfig = SearchConfig(
            selectedDeparture,
            filterLabels,
            position,
            items.toList().toImmutableList(),
            selectedDate
        )

        // The config is saved before the search is dispatched, so an exception while saving means
        // the search never runs.
        viewModel.saveSearchConfigUseCase.repository.saveSearchConfig(searchConfig)

        viewModel.dispatchSearch(
            position,
            items,
            tripDates,
            filters,
            keyFilters
        )

        return searchConfig
    }
}

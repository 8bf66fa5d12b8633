package pl.tallatix.ui.features.search

import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.config.model.SearchConfig
import pl.tallatix.domain.features.search.departures.model.SearchDepartures
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

/**
 * Loads departures into immutable UI models, closes the transaction when all data is ready, and
 * applies a pending config's selections.
 */
internal class DeparturesLoader(private val viewModel: SearchViewModel) {
    suspend operator fun invoke(): SearchDeparturesUI {
        val departures =
            viewModel.departuresUseCase.searchRepository.getSearchDepartures()

        // A transport type whose departures are null keeps null items, not an empty list.
        val result = SearchDeparturesUI(
            title = departures.title,
            transportTypeLists = departures.transportTypes.map { departureList ->
                SearchDeparturesUI.TransportTypeList(
                    id = departureList.value,
                    key = departureList.label,
                    name = departureList.header,
                    description = departureList.subTitle,
                    collapseText = departureList.showLessText,
                    expandText = departureList.showMoreText,
                    transportTypes = departureList.departures.map { transportType ->
                        SearchDeparturesUI.TransportType(
                            id = transportType.value,
                            name = transportType.label,
                            departures = transportType.data?.map { departure ->
                                SearchDeparturesUI.Departure(
                                    id = departure.value,
                                    name = departure.label,
                                    airports = departure.airports.map {
                                        SearchDeparturesUI.Airport(
                                            id = it.value, name = it.label
                                        )
                                    }.toImmutableList()
                                )
                            }?.toImmutableList()
                        )
                    }.toImmutableList(),
                    type = when (departureList.type) {
                        // The when has no else branch, so a new domain type will not compile until
                        // it has a UI counterpart here.
                        SearchDepartures.Type.NestedDepartureSelect -> SearchDeparturesUI.Type.NestedDepartureSelect
                        SearchDepartures.Type.FlatDepartureSelect -> SearchDeparturesUI.Type.FlatDepartureSelect
                        SearchDepartures.Type.NoDepartureSelect -> SearchDeparturesUI.Type.NoDepartureSelect
                    }
                )
            }.toImmutableList()
        )

        viewModel.run {
            // The transaction is finished only when main data, participants and countries have
            // also succeeded, so whichever loader completes last closes it.
            if (mainDataFlow.value is OperationState.Success && participantsFlow.value is OperationState.Success && countriesFlow.value is OperationState.Success) {
                if (!transaction.isFinished) {
                    transaction.finish()
                }
            }
            // Runs only when the pending state holds a non-null SearchConfig.
            pendingState.value.successValue?.let { config ->
                val filters = SearchFragmentArgs.fromSavedStateHandle(savedStateHandle).filters
                // Apply the config's defaults only when no transport type came in with the arguments
                val needAutoSet =
                    filters.firstOrNull { it.key == "transportType" }?.value == null
                if (needAutoSet) {
                    config.transportType?.let { onTransportTypeChange(it.id) }
                    val departures =
                        config.selectedDeparturesId.map { it.id }
                    // Config ids are added to the current selection rather than replacing it.
                    selectedIdsFlow.value.addAll(departures)
                }
            }
        }

        return result
    }
}

package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

/**
 * Resets the filters of the open card; with no card open, every filter is reset.
 */
internal class CardTypeResetAction(
    private val viewModel: SearchViewModel,
    private val cardTypeState: MutableState<SearchCardType?>,
    private val selectedCountries: State<SnapshotStateList<Int>>,
    private val selectedRegions: State<SnapshotStateList<Int>>,
    private val departuresExpanded: MutableState<Boolean>,
    private val departuresState: State<SearchUIState<SearchDeparturesUI>>,
    private val selectedDepartures: State<SnapshotStateList<Int>>,
    private val selectedAirports: State<SnapshotStateList<Int>>,
    private val selectedTransportTypes: State<SnapshotStateList<Int>>,
) : () -> Unit {
    override fun invoke() {
        when (SearchScreenKt.getCardType(cardTypeState)) {
            SearchCardType . Destination     -> {
                SearchScreenKt.getDestinationList(selectedCountries) . clear()
                SearchScreenKt.getDateList(selectedRegions) . clear()
                // Transport type goes back to the no-departure entry, and the section collapses,
                // only when departures are expanded.
                if (SearchScreenKt.getFlag(departuresExpanded)) {
                    // first throws when no NoDepartureSelect entry has an id; with no data loaded
                    // the chain yields null.
                    viewModel.onTransportTypeChange(
                        departuresState.value.data?.transportTypeLists
                            ?.filter { it.type == SearchDeparturesUI.Type.NoDepartureSelect }
                            ?.first { it.id != null }?.id
                    )
                    departuresExpanded . value = false
                }
                SearchScreenKt.getTripList(selectedDepartures) . clear()
            }
            SearchCardType . Date            -> viewModel.setDates(null, null)
            SearchCardType . Departure       -> {
                SearchScreenKt.getParticipantList(selectedAirports) . clear()
                // Falls back to the first transport type, or null when none are loaded.
                viewModel.onTransportTypeChange(departuresState.value.data?.transportTypeLists?.firstOrNull()?.id)
                SearchScreenKt.setFlag(departuresExpanded, false)
            }
            SearchCardType . ParticipantsLabel -> {
                // Two adults is the count restored here and in the full reset.
                viewModel.onAdultsChange(2)
                selectedTransportTypes . value . clear()
            }
            // Combines every branch above, except that transport type takes the first entry, not
            // the no-departure one.
            null                             -> {
                viewModel.setDates(null, null)
                SearchScreenKt.getParticipantList(selectedAirports) . clear()
                viewModel.onTransportTypeChange(departuresState.value.data?.transportTypeLists?.firstOrNull()?.id)
                viewModel.onAdultsChange(2)
                selectedTransportTypes . value . clear()
                SearchScreenKt.getTripList(selectedDepartures) . clear()
                SearchScreenKt.setFlag(departuresExpanded, false)
                SearchScreenKt.getDestinationList(selectedCountries) . clear()
                SearchScreenKt.getDateList(selectedRegions) . clear()
            }
        }
    }
}

/*
 * Resets the search filters tied to the card type held in cardTypeState, or every filter when no
 * card is set. It runs as a no-argument function. Selection lists are cleared in place through
 * their State holders. Dates, the adult count and the transport type are reset through
 * SearchViewModel calls. The departures panel flag is lowered wherever departures are reset.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class CardTypeResetAction(
    private val viewModel: SearchViewModel,
    private val cardTypeState: MutableState<SearchCardType?>,
    private val selectedCountries: State<SnapshotStateList<*>>,
    private val selectedRegions: State<SnapshotStateList<*>>,
    private val departuresExpanded: MutableState<Boolean>,
    private val departuresState: State<OperationState<SearchDeparturesUI>>,
    private val selectedDepartures: State<SnapshotStateList<*>>,
    private val selectedAirports: State<SnapshotStateList<*>>,
    private val selectedTransportTypes: State<SnapshotStateList<*>>,
) : () -> Unit {
    override fun invoke() {
        // Each branch touches only its own card's selections. The null branch combines all the
        // resets, but chooses the transport type the way the Departure branch does, not through
        // the NoDepartureSelect lookup.
        when (cardTypeState.value) {
            SearchCardType . Destination     -> {
                // clear() works on these star-projected lists because it takes no element, and the
                // State keeps holding the same list instance.
                selectedCountries.value . clear()
                selectedRegions.value . clear()
                // The transport type is changed only while the departures panel is open, so a
                // collapsed panel keeps its current type.
                if (departuresExpanded.value) {
                    // The chain yields null when no NoDepartureSelect entry has an id or no data
                    // is loaded.
                    viewModel.onTransportTypeChange(
                        departuresState.value.data?.transportTypeLists
                            ?.filter { it.type == SearchDeparturesUI.Type.NoDepartureSelect }
                            ?.firstOrNull { it.id != null }?.id
                    )
                    departuresExpanded . value = false
                }
                selectedDepartures.value . clear()
            }
            SearchCardType . Date            -> viewModel.setDates(null, null)
            SearchCardType . Departure       -> {
                selectedAirports.value . clear()
                // Falls back to the first transport type entry, and an empty or unloaded list
                // passes null.
                viewModel.onTransportTypeChange(departuresState.value.data?.transportTypeLists?.firstOrNull()?.id)
                departuresExpanded.value = false
            }
            SearchCardType . Participants -> {
                // Adults are set to a fixed 2 rather than cleared.
                viewModel.onAdultsChange(2)
                selectedTransportTypes . value . clear()
            }
            null                             -> {
                viewModel.setDates(null, null)
                selectedAirports.value . clear()
                viewModel.onTransportTypeChange(departuresState.value.data?.transportTypeLists?.firstOrNull()?.id)
                viewModel.onAdultsChange(2)
                selectedTransportTypes . value . clear()
                selectedDepartures.value . clear()
                departuresExpanded.value = false
                selectedCountries.value . clear()
                selectedRegions.value . clear()
            }
        }
    }
}

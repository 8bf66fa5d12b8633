package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

/**
 * The departure id in the selection acts as the "ANY Airport" flag for all of that departure's
 * airports.
 */
internal class AirportSelectClick(
    private val selection: SnapshotStateList<Int>,
    private val airport: SearchDeparturesUI.Airport,
    private val departure: SearchDeparturesUI.Departure,
    private val selected: Boolean
) : () -> Unit {
    override fun invoke() {
        if (selected) {
            // If the flag was set, it is expanded to the departure's other airports.
            selection.remove(airport.id)
            // remove "ANY Airport" flag if it is set
            if (selection.remove(departure.id)) {
                departure.airports.filter { it.id != airport.id }.forEach { selection.add(it.id) }
            }
        } else {
            selection.add(airport.id)
            // if all airports selected => set "ANY Airport" flag
            if (
                departure.airports
                    .map { selection.contains(it.id) }
                    .all { it }
            ) {
                // Collapse so that airport ids and the flag are not both stored.
                departure.airports.forEach { selection.remove(it.id) }
                selection.add(departure.id)
            }
        }
    }
}

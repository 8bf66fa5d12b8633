package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

/**
 * The checkbox value p1 is ignored. The action follows `selected`, captured when the handler was
 * remembered.
 */
internal class AirportCheckedChange(
    private val selection: SnapshotStateList<Int>,
    private val airport: SearchDeparturesUI.Airport,
    private val departure: SearchDeparturesUI.Departure,
    private val selected: Boolean
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (selected) {
            // if 'ANY Airport' was selected
            if (selection.remove(departure.id)) {
                // replace it with all airports
                departure.airports
                    .forEach { selection.add(it.id) }
                // and then remove this airport
                // as user intentionally unselect it
                selection.remove(airport.id)
            } else {
                // Without the flag, only this airport's id is dropped.
                selection.remove(airport.id)
            }
        } else {
            selection.add(airport.id)
            // if all airports selected => set as "ANY Airport" flag
            if (
                departure.airports
                    .map { selection.contains(it.id) }
                    .all { it }
            ) {
                // Collapse to the single flag, the same as the row click.
                departure.airports.forEach { selection.remove(it.id) }
                selection.add(departure.id)
            }
        }
    }
}

/*
 * Treats a departure as selected when the shared list holds its id or any of its airports' ids;
 * with no airports, only its own id counts.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList

import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class DepartureSelectionCheck(
    private val selectedDepartures: SnapshotStateList<Int>,
) : (SearchDeparturesUI.Departure) -> Boolean {
    override fun invoke(departure: SearchDeparturesUI.Departure): Boolean =
        selectedDepartures.contains(
            departure.id,
        ) || departure.airports.any { selectedDepartures.contains(it.id) }
}

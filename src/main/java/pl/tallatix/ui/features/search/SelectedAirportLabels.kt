/*
 * Gives a departure's labels: its own name when all or none of its airports are selected,
 * otherwise only the selected airports' names in list order. With no airports, all() is true, so
 * the name is returned.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList

import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class SelectedAirportLabels(
    private val selectedDepartures: SnapshotStateList<Int>,
) : (SearchDeparturesUI.Departure) -> List<String> {
    override fun invoke(departure: SearchDeparturesUI.Departure): List<String> = with(departure) {
        when {
            airports.all { selectedDepartures.contains(it.id) } -> listOf(name)
            airports.any { selectedDepartures.contains(it.id) } -> airports
                .filter {
                    selectedDepartures.contains(it.id)
                }.map { it.name }

            else -> listOf(name)
        }
    }
}

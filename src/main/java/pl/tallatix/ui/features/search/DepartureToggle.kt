/*
 * Applies a departure checkbox click to the shared selection list without any tracking, using
 * flags fixed at construction, so a new instance is needed when they change.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList

import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class DepartureToggle(
    private val wasSelected: Boolean,
    private val isDisabled: Boolean,
    private val hasAllAirports: Boolean,
    private val isIndividual: Boolean,
    private val selectedList: SnapshotStateList<Int>,
    private val departure: SearchDeparturesUI.Departure,
    private val isExpanded: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Removes the departure and every airport id when it was selected and disabled, was
        // selected individually with all airports, or is individual and was not selected.
        if (wasSelected && isDisabled ||
            wasSelected && hasAllAirports && isIndividual ||
            isIndividual && !wasSelected
        ) {
            selectedList.remove(departure.id)
            departure.airports.forEach {
                selectedList.remove(it.id)
            }
        } else {
            when {
                // Example: a selected, expanded, non-individual departure keeps its own id and
                // drops its airport ids, replacing per-airport picks with the whole departure.
                wasSelected && isExpanded -> {
                    if (!isIndividual) {
                        selectedList.add(departure.id)
                    }
                    departure.airports.forEach {
                        selectedList.remove(it.id)
                    }
                }

                else -> selectedList.add(departure.id)
            }
        }
    }
}

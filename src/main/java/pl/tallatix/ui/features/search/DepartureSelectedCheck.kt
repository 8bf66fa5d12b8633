/*
 * Reports a departure as selected when the airport selection holds its own id or any of its
 * airports' ids, since departure and airport ids share that one list.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class DepartureSelectedCheck(private val selectedAirports: State<SnapshotStateList<Int>>)
    : (SearchDeparturesUI.Departure) -> Boolean {
    override fun invoke(it : SearchDeparturesUI.Departure): Boolean {
        return selectedAirports.value . contains(it . id) || (it . airports . any{ a -> selectedAirports.value . contains(a . id) })
    }
}

/*
 * Toggles a transport type id in the selection list when its checkbox changes.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class TransportTypeCheckedChange(
    private val selection: SnapshotStateList<Int>,
    private val transportType: SearchDeparturesUI.TransportType
) : (Boolean) -> Unit {
    /**
     * The new checked value p1 is ignored; the result depends only on whether the id is already in
     * the list.
     */
    override fun invoke(p1: Boolean) {
        if (selection.contains(transportType.id)) {
            selection.remove(transportType.id)
        } else {
            selection.add(transportType.id)
        }
    }
}

package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class TransportTypeClick(
    private val selection: SnapshotStateList<Any>,
    private val transportType: SearchDeparturesUI.TransportType
) : () -> Unit {
    /**
     * Checks before adding, so the same id is never stored twice.
     */
    override fun invoke() {
        if (selection.contains(transportType.id)) {
            selection.remove(transportType.id)
        } else {
            selection.add(transportType.id)
        }
    }
}

/*
 * Click action that appends the captured filter to the shared snapshot list, then passes that same
 * filter to the selection callback.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

internal class FilterSelectionAction(
    private val list: SnapshotStateList<ListingKeyFilter>,
    private val onFilterSelected: Function1<ListingKeyFilter, Unit>,
    private val filter: ListingKeyFilter
) : Function0<Unit> {
    override operator fun invoke() {
        // The filter is appended even when it is already in the list, because SnapshotStateList
        // allows duplicates.
        list.add(filter)
        onFilterSelected(filter)
    }
}

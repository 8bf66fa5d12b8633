package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

internal class ToIndexInitialValue(
    private val filters: SnapshotStateList<ListingKeyFilter>,
    private val filterUi: FilterUI,
) : () -> Int {
    /**
     * A stored (3, 6) gives 5. With no entry it falls back to defaultMaxIndex, then to -1 for
     * unset.
     */
    override fun invoke(): Int {
        val to = filters.firstOrNull { it.key == filterUi.type }?.value as Pair<*, *>?
        // Stored bounds are one higher than the list index
        return (to?.second as? Int)?.minus(1) ?: filterUi.defaultMaxIndex ?: -1
    }
}

package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

internal class FromIndexInitialValue(
    private val filters: SnapshotStateList<ListingKeyFilter>,
    private val filterUi: FilterUI,
) : () -> Int {
    /**
     * A stored (3, 6) gives 2. With no entry it falls back to defaultMinIndex, then to -1 for
     * unset.
     */
    override fun invoke(): Int {
        val from = filters.firstOrNull { it.key == filterUi.type }?.value as Pair<*, *>?
        // Stored bounds are one higher than the list index
        return (from?.first as? Int)?.minus(1) ?: filterUi.defaultMinIndex ?: -1
    }
}

package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/** Value of the first selected filter with this filter's key, if it is an Int. */
internal class RadioSelectedIdLookup(
    private val items: SnapshotStateList<ListingKeyFilter>,
    private val filterUi: FilterUI,
) : () -> kotlin.Int? {
    /**
     * Only the first entry for the key counts. No entry, or a non-Int value, gives null, so no
     * option shows as selected.
     */
    override fun invoke(): kotlin.Int? = items.firstOrNull { it.key == filterUi.type }?.value as? Int
}

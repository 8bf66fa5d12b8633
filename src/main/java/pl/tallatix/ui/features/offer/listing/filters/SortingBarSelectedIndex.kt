/*
 * Gives the dropdown's selected index as the position in options of the label of the list filter
 * keyed by ui.type; null when options is null, -1 when nothing matches.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

class SortingBarSelectedIndex(
    private val options: ImmutableList<String>?,
    private val list: SnapshotStateList<ListingKeyFilter>,
    private val ui: FilterUI,
) : () -> Int? {
    override fun invoke(): Int? {
        val options = this.options ?: return null
        return list.find { it.key == ui.type }?.label?.let { options.indexOf(it) } ?: -1
    }
}

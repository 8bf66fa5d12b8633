/*
 * Holds one filter's definition, the shared selection list and a section title, and draws them as
 * a radio-button list when invoked from composition.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/** Radio-button list content. */
internal class RadioButtonListContent(
    private val filterUi: FilterUI,
    private val items: SnapshotStateList<ListingKeyFilter>,
    private val label: String,
) {
    /**
     * Marked composable, so it can only be called from another composable function.
     */
    @Composable
    operator fun invoke() {
        FilterInputRadioButtonList(ui = filterUi, list = items, sectionTitle = label)
    }
}

/*
 * Holds one option with its selection flag, active filters, filter definition and keyboard
 * controller, and renders them as a FilterChips call.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import pl.tallatix.domain.features.search.filters.model.FilterOption
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

internal data class FilterChipsContent(
    val option: FilterOption,
    val selected: Boolean,
    val activeFilters: SnapshotStateList<ListingKeyFilter>,
    val filterUi: FilterUI,
    val keyboardController: SoftwareKeyboardController?,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match FilterChips' parameter list.
        FilterChips(
            option,
            selected,
            activeFilters,
            filterUi,
            keyboardController,
        )
    }
}

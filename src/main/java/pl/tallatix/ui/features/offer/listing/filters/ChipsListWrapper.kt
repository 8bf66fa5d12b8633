package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * Forwards every field, in declaration order, to FilterInputChipsList so it can be passed as
 * zero-argument composable content.
 */
internal data class ChipsListWrapper(
    val filterUi: FilterUI,
    val multiSelect: Boolean,
    val selectedKeys: SnapshotStateList<String>,
    val keyboardController: SoftwareKeyboardController?,
    val activeFilters: SnapshotStateList<ListingKeyFilter>,
    val onDeselect: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        FilterInputChipsList(
            filterUi,
            multiSelect,
            selectedKeys,
            keyboardController,
            activeFilters,
            onDeselect,
        )
    }
}

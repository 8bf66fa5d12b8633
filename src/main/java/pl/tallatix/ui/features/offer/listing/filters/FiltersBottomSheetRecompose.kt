package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.listing.filters.model.AvailableFiltersUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * Captures the bottom sheet's arguments so FiltersBottomSheet can be invoked as a no-argument
 * composable; changed state needs a new instance, since values are fixed at construction.
 */
internal class FiltersBottomSheetRecompose(
    private val operationState: OperationState<AvailableFiltersUI>,
    private val activeFilters: SnapshotStateList<ListingKeyFilter>,
    private val pendingFilters: SnapshotStateList<String>,
    private val scrollState: ScrollState,
    private val onClose: () -> Unit,
    private val onFilterChanged: (String, String, String, Int) -> Unit,
    private val onApply: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        FiltersBottomSheet(
            availableFilters = operationState,
            filtersNotApplied = activeFilters,
            filtersExpandedKeys = pendingFilters,
            filtersScrollState = scrollState,
            onClose = onClose,
            onSubmitClick = onFilterChanged,
            onRetryLoadClick = onApply,
        )
    }
}

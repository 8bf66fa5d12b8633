package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/** Two-input content. */
internal class TwoInputNumbersContent(
    private val filterUi: FilterUI,
    private val items: SnapshotStateList<ListingKeyFilter>,
    private val minValue: TextFieldValue,
    private val maxValue: TextFieldValue,
    private val onMinChange: (TextFieldValue) -> Unit,
    private val onMaxChange: (TextFieldValue) -> Unit,
    private val onSubmit: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // onSubmit is wired in as onDone. minValue and maxValue are fixed for this instance, so
        // showing edited text needs a new instance.
        FilterInputTwoInputNumbers(filterInput = filterUi, pendingFilters = items, minValue = minValue, maxValue = maxValue, onMinValueChanged = onMinChange, onMaxValueChanged = onMaxChange, onClear = onSubmit)
    }
}

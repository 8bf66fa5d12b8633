/*
 * Empties both range boxes once the selection list holds no entry for this filter, so the typed
 * text follows a cleared filter.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/** Clears both boxes when no range filter is active. */
internal class TwoInputNumbersReset(
    private val items: SnapshotStateList<ListingKeyFilter>,
    private val onFirstChange: (TextFieldValue) -> Unit,
    private val onSecondChange: (TextFieldValue) -> Unit,
    private val filterUi: FilterUI,
) {
    /**
     * Nothing happens while any entry with this key remains. Being suspend, it can only be called
     * from a coroutine or another suspend function.
     */
    suspend operator fun invoke() { if (items.none { it.key == filterUi.type }) { onFirstChange(TextFieldValue("")); onSecondChange(TextFieldValue("")) }}
}

/*
 * No-argument callback that resets the wrapped selected filter by setting its state to null.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

internal class ResetSelectedFilterAction(
    private val selectedFilter: MutableState<ListingKeyFilter?>
) : () -> Unit {
    override fun invoke() { selectedFilter.value = null }
}

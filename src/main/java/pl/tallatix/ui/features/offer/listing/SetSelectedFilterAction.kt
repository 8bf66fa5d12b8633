/*
 * Stores the chosen key filter in the given Compose state, replacing any earlier choice.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

class SetSelectedFilterAction(private val state: MutableState<ListingKeyFilter?>) : (ListingKeyFilter) -> Unit {

    override fun invoke(filter: ListingKeyFilter) {
        state.value = filter
    }

}

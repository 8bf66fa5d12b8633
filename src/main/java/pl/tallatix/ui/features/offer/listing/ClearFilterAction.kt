/*
 * Clears the active filter chip. The chip matching it is put back into keysState, activeFilter is
 * reset to null, offers are reloaded with the Filters type and refresh, and the list scrolls to
 * the top.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

internal class ClearFilterAction(
    private val viewModel: OfferListingViewModel,
    private val scope: CoroutineScope,
    private val keysState: State<SnapshotStateList<ListingKeyFilter>>,
    private val chipFilters: State<SnapshotStateList<ListingKeyFilter>>,
    private val activeFilter: MutableState<ListingKeyFilter?>,
    private val uiState: State<OperationState<OfferListingUI>>,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // A chip in chipFilters must match activeFilter on both key and value. If none does, first
        // throws NoSuchElementException before activeFilter is cleared.
        keysState.value.add(chipFilters.value.first {
            it.key == activeFilter.value?.key && it.value == activeFilter.value?.value
        })
        activeFilter.value = null
        // The exclusion key falls back to "excludeCountry" when the UI state holds no value.
        viewModel.loadOffers(
            OfferListingViewModel.LoadOfferType.Filters,
            uiState.value.valueIfAvailable?.formForExclude ?: "excludeCountry",
            refresh = true
        )
        // scrollToItem suspends, so it runs in a coroutine launched from scope.
        scope.launch { listState.scrollToItem(0) }
    }

}

/*
 * Holds two actions that reload listing data. ReloadFiltersAction reloads offers for the Filters
 * case, passing the exclude key from the current UI state or "excludeCountry", and then scrolls
 * the list back to its first item. ReloadAvailableFiltersAction only asks the view model to load
 * available filters with its reload flag.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

class ReloadFiltersAction(
    private val model: OfferListingViewModel,
    private val scope: CoroutineScope,
    private val uiState: State<OperationState<OfferListingUI>>,
    private val listState: LazyListState,
) : () -> Unit {

    override fun invoke() {
        model.loadOffers(OfferListingViewModel.LoadOfferType.Filters, uiState.value
                .valueIfAvailable?.formForExclude ?: "excludeCountry")
        // The scroll runs in a launched coroutine, so invoke returns without waiting for the
        // animation.
        scope.launch {
            listState.animateScrollToItem(
                    index = 0,
            )
        }
    }

}

internal class ReloadAvailableFiltersAction(
    private val viewModel: OfferListingViewModel,
    private val reload: Boolean,
) : () -> Unit {

    override fun invoke() {
        viewModel.loadAvailableFilters(
            reload = reload,
        )
    }
}

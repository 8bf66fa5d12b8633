/*
 * Asks the view model to reload offers as a search, using the listing data already loaded, but
 * only while search mode is on.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

private fun loadSearchResults(
    state: State<OperationState<*>>,
    vm: OfferListingViewModel,
    isSearch: State<Boolean>,
) {
    // Reload search results only when loaded data exists and search mode is active.
    val filters =
        state
            .value
            .valueIfAvailable
            ?.let { it as OfferListingUI }
            ?.takeIf { isSearch.value } ?: return

    // `formForExclude` from the loaded listing serves as the load key, and the whole listing goes
    // in as the UI state.
    vm.loadOffers(
        loadOfferType = OfferListingViewModel.LoadOfferType.Search,
        key = filters.formForExclude,
        uiState = filters,
    )
}

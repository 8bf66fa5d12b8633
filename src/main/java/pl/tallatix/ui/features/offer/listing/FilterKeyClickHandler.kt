package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

internal class FilterKeyClickHandler(
    private val analytics: WAKAnalytics,
    private val viewModel: OfferListingViewModel,
    private val scope: CoroutineScope,
    private val uiState: State<OperationState<OfferListingUI>>,
    private val selectedFilters: State<SnapshotStateList<ListingFilter>>,
    private val activeFilter: MutableState<ListingKeyFilter?>,
    private val transportFilters: State<SnapshotStateList<ListingFilter>>,
    private val listState: LazyListState
) : (ListingKeyFilter) -> Unit {
    override fun invoke(filter: ListingKeyFilter) {
        analytics.trackDetailedEvent(
            eventName = "plp_click",
            sectionNameValue = "plp_top_section",
            layerNameValue = "plp_layer",
            clickTypeValue = "d:_chips",
            clickTextValue = filter.label.toAnalyticsSlug(),
            clickNameValue = "wybrane_filtry",
            layerSearchTabValue = "",
            pageTypeValue = "search",
            buttonStateValue = "active"
        )
        val ui = uiState.value.successValue
        // Selected filters are pruned only for chips whose key equals the listing's exclusion key,
        // and only
        // when the chip value is an Int. Otherwise nothing is removed.
        if (filter.key == ui?.formForExclude) {
            selectedFilters.value.removeIf { 
                filter.value is Int && it.value == filter.value 
            }
        }
        // Both key and value must match, so another value under the same key stays active.
        if (filter.key == activeFilter.value?.key && filter.value == activeFilter.value?.value) {
            activeFilter.value = null
        }
        // A transportType chip clears every transport filter, not just the matching one.
        if (filter.key == "transportType") {
            transportFilters.value.clear()
        }
        // If no listing value is available, "excludeCountry" is used as the key.
        viewModel.loadOffers(
            OfferListingViewModel.LoadOfferType.Filters,
            uiState.value.valueIfAvailable?.formForExclude ?: "excludeCountry",
            refresh = true
        )
        // Scrolls back to the top so the reloaded results start from the first item.
        scope.launch { listState.scrollToItem(0) }
    }

}

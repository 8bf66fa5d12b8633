package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp

import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates

import kotlinx.coroutines.CoroutineScope

import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType

/**
 * Builds the listing content: an optional header, then one slot per offer plus a possible trailing
 * slot.
 */
internal class OfferListingLazyContent(
    private val uiStateFlow: State<OperationState<OfferListingUI>>,
    private val viewModel: OfferListingViewModel,
    private val expandedState: MutableState<ListingKeyFilter?>,
    private val selectedFilters: State<SnapshotStateList<ListingKeyFilter>>,
    private val activeFilters: State<SnapshotStateList<ListingKeyFilter>>,
    private val chipFilters: State<SnapshotStateList<ListingKeyFilter>>,
    private val lastSelectedOfferId: State<String?>,
    private val selectedOfferId: State<String?>,
    private val wishListResult: State<Result<WishList?>>,
    private val passengerCount: State<Int>,
    private val kidsAges: State<List<String>>,
    private val priceState: State<OperationState<*>>,
    private val filtersState: State<OperationState<*>>,
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val wishListViewModel: WishListViewModel,
    private val filterState: State<Int>,
    private val sheetOffsetState: MutableState<AddToFavoriteStatusType?>,
    private val lazyListState: LazyListState,
    private val bottomSheetState: MutableState<BottomSheetType?>,
    private val screenStates: AppScreenStates
) {
    operator fun invoke(listScope: LazyListScope) {
        // The header appears only when the state is loaded with total exactly 0. An
        // unavailable state gives null, so no header is shown.
        val size = if (uiStateFlow.value.valueIfAvailable?.total == 0) 1 else 0
        if (size != 0) {
            listScope.item {
                with(OfferItemColumnContent(uiStateFlow)) { invoke() }
            }
        }
        // Until the state is available, two null slots are shown. For example, 20 of 50 offers
        // loaded gives 21 items, and 50 of 50 gives 50. An unavailable state compares 0 with 0, so
        // only the two null slots appear.
        val list = uiStateFlow.value.valueIfAvailable?.items ?: List(2) { null }
        // One extra item while fewer offers are loaded than the total count
        val itemContent = OfferListingItems(
                list,
                viewModel,
                expandedState,
                uiStateFlow,
                selectedFilters,
                activeFilters,
                chipFilters,
                lastSelectedOfferId,
                selectedOfferId,
                wishListResult,
                passengerCount,
                kidsAges,
                priceState,
                filtersState,
                analytics,
                scope,
                wishListViewModel,
                filterState,
                sheetOffsetState,
                lazyListState,
                bottomSheetState,
                screenStates
            )
        listScope.items(
            count = list.size + (1 xor if (
                (uiStateFlow.value.valueIfAvailable?.items?.size ?: 0) >= (uiStateFlow.value.valueIfAvailable?.total ?: 0)
            )
                1 else 0
                    ),
        ) { itemContent(this, it) }
    }
}

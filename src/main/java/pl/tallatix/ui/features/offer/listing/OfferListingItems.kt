package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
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

/**
 * Item content for a lazy list. State holders are kept and read inside invoke, so each composed
 * item sees their current values.
 */
internal class OfferListingItems(
    private val items: List<OfferListingUI.OfferListingItemUI?>,
    private val viewModel: OfferListingViewModel,
    private val expandedState:  MutableState<Boolean>,
    private val uiState: State<OperationState<OfferListingUI>>,
    private val selectedFilters: State<SnapshotStateList<Filter>>,
    private val activeFilters: State<SnapshotStateList<ListingFilter>>,
    private val chipFilters: State<SnapshotStateList<Banner>>,
    private val lastSelectedOfferId: State<String?>,
    private val selectedOfferId: State<String?>,
    private val wishListResult: State<Result<WishList>>,
    private val passengerCount: State<Int>,
    private val kidsAges: State<List<Int>>,
    private val priceState: State<OperationState<String>>,
    private val filtersState: State<OperationState<List<Filter>>>,
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val wishListViewModel: WishListViewModel,
    private val filterState: State<Sort?>,
    private val sheetOffsetState: MutableState<Dp>,
    private val lazyListState: LazyListState,
    private val bottomSheetState : MutableState<Boolean?>,
    private val screenStates: AppScreenStates
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index one past the last offer is the trailing extra slot, and it renders with a null
        // item. A larger index would throw.
        val item = if (index == items.size) null else items[index]
        val value = uiState.value.valueIfAvailable
        // Banner position is one-based: position 3 shows with the item at index 2.
        val banner = value?.banner?.takeIf { index == it.position -1 }
        val activeSelectedFilters = selectedFilters.value
        val activeListingFilters = activeFilters.value
        val activeChipFilters = chipFilters.value
        // Before the listing state is available, query and currency fall back to empty strings and
        // no banner is shown.
        val searchQuery = value?.countryKey ?: ""
        val currency = value?.currency ?: ""

        // A match with lastSelectedOfferId marks the offer as favorite, a match with
        // selectedOfferId does not; otherwise the wish list is searched for the same offer
        // with the current passengers
        val isFavorite = if (item != null && item.hash == lastSelectedOfferId.value) {
            true
        } else if (selectedOfferId.value != item?.hash) {
            // A failed wish list result counts as no match.
            val wishList = wishListResult.value.getOrNull()
            if (wishList != null && item != null) {
                val adults = passengerCount.value
                val ages = kidsAges.value
                // Every field must match, including passengers. kidsAges are compared as lists, so
                // order and length matter.
                wishList.items.any { favorite ->
                    favorite.offerId == item.offerId &&
                        item.hash == favorite.hash &&
                        item.provider.id == favorite.provider.id &&
                        item.commonItem.transportDuration == favorite.transport.duration &&
                        item.commonItem.transportEndDate == favorite.transport.endDate &&
                        item.commonItem.transportStartDate == favorite.transport.startDate &&
                        item.catering.id == favorite.catering.id &&
                        adults == favorite.adults &&
                        ages == favorite.kidsAges
                }
            } else {
                false
            }
        } else {
            false
        }

        // Callbacks are new objects on each composition, except the toggle, which is remembered
        // per expandedState. onHide captures this index.
        OfferItem(
            offerListingItem = item,
            banner = banner,
            selectedFilters = activeSelectedFilters,
            activeFilters = activeListingFilters,
            chipFilters = activeChipFilters,
            query = searchQuery,
            currency = currency,
            priceState = priceState.value,
            filtersState = filtersState.value,
            onFavoriteAdd = FavoriteAddAction(
                analytics,
                scope,
                wishListViewModel,
                filterState,
                sheetOffsetState,
                passengerCount,
                kidsAges
            ),
            onFavoriteRemove = FavoriteRemoveAction(
                analytics,
                wishListViewModel,
                filterState,
                passengerCount,
                kidsAges
            ),
            onSelect = OfferSelectAction(viewModel, scope, uiState, lazyListState),
            onShowDetails = OfferDetailsAction(viewModel),
            isFavorite = isFavorite,
            onHide = OfferHideAction(viewModel, index),
            onToggleExpanded = remember(expandedState) { ToggleExpandedAction(expandedState) },
            onShowPriceDrop = OfferListingSheetAction(
                scope,
                bottomSheetState,
                screenStates
            ),
        )
    }
}

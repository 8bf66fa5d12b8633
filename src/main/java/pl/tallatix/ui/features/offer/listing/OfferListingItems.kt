/*
 * Renders one row of the offer list by picking the offer at the given index or a null placeholder,
 * the banner for that slot and whether the offer counts as a favorite. It then passes these, with
 * the current filter lists and state values, to OfferItem. Every input is read through a State
 * holder during composition, so a change in any of them recomposes the row. Each callback is a
 * small action object built from the shared view models, coroutine scope and sheet states. Both
 * favorite actions get the passenger count and kids ages that the favorite match also uses.
 */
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
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType

/**
 * Holds the states and collaborators that every row needs, so the lazy list can call one instance
 * for each index.
 */
internal class OfferListingItems(
    private val items: List<OfferListingUI.OfferListingItemUI?>,
    private val viewModel: OfferListingViewModel,
    private val expandedState:  MutableState<ListingKeyFilter?>,
    private val uiState: State<OperationState<OfferListingUI>>,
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
    private val bottomSheetState : MutableState<BottomSheetType?>,
    private val screenStates: AppScreenStates
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = if (index == items.size) null else items[index]
        val value = uiState.value.valueIfAvailable
        // Banner positions count from 1, so a banner with position 3 is shown only at index 2.
        val banner = value?.banner?.takeIf { index == it.position -1 }
        val activeSelectedFilters = selectedFilters.value
        val activeListingFilters = activeFilters.value
        val activeChipFilters = chipFilters.value
        // A card's hotel is picked under the "hotel" key. Before the listing state is available,
        // the button text falls back to an empty string and no banner is shown.
        val searchQuery = "hotel"
        val currency = value?.checkPriceLabel ?: ""

        // A match with lastSelectedOfferId marks the offer as favorite, a match with
        // selectedOfferId does not; otherwise the wish list is searched for the same offer
        // with the current passengers
        val isFavorite = if (item != null && item.hash == lastSelectedOfferId.value) {
            true
        } else if (selectedOfferId.value != item?.hash) {
            // getOrNull turns a failed wish list load into null, so the offer shows as not a
            // favorite.
            val wishList = wishListResult.value.getOrNull()
            if (wishList != null && item != null) {
                val adults = passengerCount.value
                val ages = kidsAges.value
                // All nine fields must match. The same offer saved for 2 adults is not a favorite
                // while the search is for 3 adults, and the kids ages must also match in the same
                // order.
                wishList.items.any { favorite ->
                    favorite.offerId == item.value &&
                        item.hash == favorite.hash &&
                        item.provider.id == favorite.provider.id &&
                        item.transport.duration == favorite.transport.duration &&
                        item.transport.endDate == favorite.transport.endDate &&
                        item.transport.startDate == favorite.transport.startDate &&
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

        // Every composition builds new action objects except onToggleExpanded, which is remembered
        // for as long as expandedState stays the same instance.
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
            onFavoriteAdd = OfferItemWishListClick(
                analytics,
                scope,
                wishListViewModel,
                filterState,
                sheetOffsetState,
                passengerCount,
                kidsAges
            ),
            onFavoriteRemove = OfferItemWishListRemove(
                analytics,
                wishListViewModel,
                filterState,
                passengerCount,
                kidsAges
            ),
            onSelect = ReloadFiltersAction(viewModel, scope, uiState, lazyListState),
            onShowDetails = OpenUrlAction(viewModel),
            isFavorite = isFavorite,
            onHide = OfferItemClickAction(viewModel, index),
            onToggleExpanded = remember(expandedState) { SetSelectedFilterAction(expandedState) },
            onShowPriceDrop = ShowPriceExplainerAction(
                scope,
                bottomSheetState,
                screenStates
            ),
        )
    }
}

package pl.tallatix.ui.features.offer.listing

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.favorite.AddFavoriteToast
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.widgets.BottomNavHeight
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.features.offer.listing.model.ListingFilter

/**
 * Renders the listing body from state handles passed in by the caller; it owns none of that state,
 * only reads it and writes through the mutable handles.
 */
internal class OfferListingScreenBody(
    private val list: SnapshotStateList<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: OfferListingViewModel,
    private val scrollState: ScrollState,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val loading: MutableState<Boolean>,
    private val listState: LazyListState,
    private val showFilters: MutableState<Boolean>,
    private val bottomPadding: MutableState<Dp>,
    private val operationState: State<OperationState<OfferListingUI>>,
    private val selectedKeyFilter: MutableState<ListingKeyFilter?>,
    private val pendingFilters: State<SnapshotStateList<ListingKeyFilter>>,
    private val favoriteIds: State<SnapshotStateList<ListingKeyFilter>>,
    private val offerItems: State<SnapshotStateList<ListingKeyFilter>>,
    private val destinations: State<String?>,
    private val departureDates: State<String?>,
    private val roomOptions: State<Result<WishList?>>,
    private val selectedCount: State<Int>,
    private val itemCount: State<List<String>>,
    private val resultCount: State<OperationState<*>>,
    private val totalCount: State<OperationState<*>>,
    private val analytics: WAKAnalytics,
    private val wishListViewModel: WishListViewModel,
    private val sheetState: State<Int>,
    private val searchQuery: MutableState<AddToFavoriteStatusType?>,
    private val sortOrder: MutableState<BottomSheetType?>,
    private val sharedList: State<SnapshotStateList<ListingKeyFilter>>,
    private val favoritesList: State<SnapshotStateList<ListingFilter>>,
    private val recentList: State<SnapshotStateList<ListingFilter>>,
    private val filterList: State<SnapshotStateList<ListingFilter>>,
    private val selectedList: State<SnapshotStateList<ListingFilter>>,
    private val listingState: State<List<String>>,
    private val context: Context
) {
    @Suppress("UNUSED_PARAMETER")
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
        coroutineScope: CoroutineScope,
        appScreenStates: AppScreenStates
    ) {
        // Keyed on Unit, so the effect starts once when this enters composition and is not
        // restarted when any argument changes; it keeps the objects it was first given.
        LaunchedEffect(Unit) {
            OfferListingScreenEffect(
                states = appScreenStates,
                popups = list,
                scope = coroutineScope,
                softwareKeyboardController = keyboardController,
                model = viewModel,
                scrollState = scrollState,
                widthAnimatable = animatable,
                favoriteStatusState = loading
            ).run()
        }
        // Bottom padding of BottomNavHeight keeps the list and the bottom bar above the navigation
        // bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = BottomNavHeight.dp)
        ) {
            // bottomPadding is also handed to ToolbarHeightUpdater below; reading its value here
            // makes the list's top content padding follow each update.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(WAKColors.themeColor12()),
                state = listState,
                contentPadding = PaddingValues(
                    top = bottomPadding.value,
                    bottom = 12.dp
                ),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                OfferListingLazyContent(
                    uiStateFlow = operationState,
                    viewModel = viewModel,
                    expandedState = selectedKeyFilter,
                    selectedFilters = pendingFilters,
                    activeFilters = favoriteIds,
                    chipFilters = offerItems,
                    lastSelectedOfferId = destinations,
                    selectedOfferId = departureDates,
                    wishListResult = roomOptions,
                    passengerCount = selectedCount,
                    kidsAges = itemCount,
                    priceState = resultCount,
                    filtersState = totalCount,
                    analytics = analytics,
                    scope = coroutineScope,
                    wishListViewModel = wishListViewModel,
                    filterState = sheetState,
                    sheetOffsetState = searchQuery,
                    lazyListState = listState,
                    bottomSheetState = sortOrder,
                    screenStates = appScreenStates
                )(this)
            }
            // Placed after the LazyColumn inside the Box, so the overlay is drawn on top of the
            // list.
            Toolbar(
                listState,
                animatable,
                bottomPadding.value.value,
                operationState.value,
                OfferListingDpAction(context, bottomPadding),
                OfferListingGoBackAction(viewModel),
                OpenFiltersAction(
                    analytics, coroutineScope, sortOrder, favoriteIds, offerItems, pendingFilters, appScreenStates
                ),
                OfferListingSearchAction(viewModel),
                remember(showFilters) { BooleanStateSetter(showFilters) },
                pendingFilters.value,
                sharedList.value,
                offerItems.value,
                FilterKeyClickHandler(
                    analytics, viewModel, coroutineScope, operationState, favoritesList, selectedKeyFilter,
                    selectedList, listState
                ),
                showFilters.value,
                favoritesList.value,
                recentList.value,
                filterList.value,
                selectedList.value,
                listingState.value,
                selectedCount.value,
                itemCount.value.size
            )
            // Declared last and aligned to the bottom, so the filter bar and toast sit above both
            // the list and the overlay.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.spacedBy(Paddings.small)
            ) {
                // The label is null while no key filter is selected.
                SelectedKeyFilterBar(
                    selectedKeyFilter.value?.label,
                    remember(selectedKeyFilter) { ClearSelectedFilterAction(selectedKeyFilter) },
                    ClearFilterAction(
                        viewModel, coroutineScope, offerItems, pendingFilters, selectedKeyFilter, operationState,
                        listState
                    )
                )
                // Shows the status in searchQuery; the dismiss action gets the same state so it
                // can reset it.
                AddFavoriteToast(
                    Modifier,
                    searchQuery.value,
                    remember(searchQuery) { { searchQuery.value = null } },
                    FavoriteStatusAction(wishListViewModel, viewModel, searchQuery)
                )
            }
        }
    }
}

/*
 * Renders the offer listing screen. One composable collects every view-model flow into Compose
 * state, keeps the screen's own UI state, and hands both to a body and a bottom sheet built
 * elsewhere. Scrolling feeds a derived scroll index, and from it a load-more check; when that
 * check turns true the listing model is asked for the next page, and a growing item count triggers
 * page syncing. Changes in the wish list's add and remove operations drive the favourite status, a
 * pulse animation shared with the bottom bar, and error resets. Offer cards with an optional
 * banner, a dismissible toast card, and a toolbar that shows only while the list scrolls towards
 * its start complete the file.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import pl.tallatix.ui.R
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlin.math.abs
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKScreen

/**
 * Root of the listing screen, with the opt-in covering the software keyboard controller. Every
 * flow is collected here once, and the body receives the state holders themselves rather than
 * their current values, so whatever reads them recomposes on its own changes.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OfferListingScreen(model: OfferListingViewModel = viewModel(), wishListViewModel: WishListViewModel) {
    val context = LocalContext.current
    val analytics = LocalAnalytics.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The offer state feeds the load-more check, the page-count sync, the sheet and the body, so
    // it is read more widely than any other state here.
    val offerState = collectFlowAsState(model.offerState)
    val availableFilters = model.availableFiltersState.collectFlowAsState()
    val appliedFilters = model.selectedKeyFilters.collectFlowAsState()
    val pendingFilters = model.pendingFilters.collectFlowAsState()
    val removedFilters = model.offerSelections.collectFlowAsState()
    val keyFilterOptions = model.keyFilterOptions.collectFlowAsState()
    val selectedDestinations = model.guestFilters.collectFlowAsState()
    val tripTypes = model.tripFilters.collectFlowAsState()
    val boardTypes = model.roomFilters.collectFlowAsState()
    val selectedDepartures = model.childFilters.collectFlowAsState()
    val durations = model.dates.collectFlowAsState()
    val adultsCount = model.adults.collectFlowAsState()
    val childrenCount = model.childAges.collectFlowAsState()
    // These errors go straight to the screen scaffold as its list, so the scaffold decides how
    // they are shown.
    val errors = model.errorsWithRetry.collectFlowAsState()

    // The wish-list states are collected beside the listing ones, so favourites and sharing update
    // on the same screen without a second root.
    val favorites = collectFlowAsState(wishListViewModel.favoritesCount)
    val favoritesOffers = collectFlowAsState(wishListViewModel.favoritesFlow)
    val shareCode = collectFlowAsState(wishListViewModel.shareCodeFlow)
    val pendingCode = collectFlowAsState(wishListViewModel.pendingCodeFlow)
    val addToFavoriteState = collectFlowAsState(wishListViewModel.addOperationFlow)
    val removeFromFavoriteState = collectFlowAsState(wishListViewModel.deleteOperationFlow)

    // Stays null until a favourite operation reports, so nothing about favourites is shown on
    // first entry.
    val favoriteStatus = remember { mutableStateOf<AddToFavoriteStatusType?>(null) }
    // The saveable holder keeps the chosen sheet type across configuration changes and state
    // restoration, unlike the plain remembered values below.
    val bottomSheetType = rememberSaveable(init = BottomSheetTypeState)
    val listState = rememberLazyListState()
    // Starts at 72 dp and is handed to the body as its bottom padding.
    val toolbarSize = remember { mutableStateOf(72.dp) }
    // Passed to the body as its filter visibility flag and starts hidden.
    val isSearchVisible = remember { mutableStateOf(false) }
    val selectedKeyFilter = remember { mutableStateOf<ListingKeyFilter?>(null) }
    // Holds the keys expanded in both the sheet and the body, so an expansion made in one is
    // visible in the other.
    val expandedKeys = remember { mutableStateListOf<String>() }
    // Shared by the sheet and the body as their loading flag.
    val filtersApplied = remember { mutableStateOf(false) }
    // Null until the scaffold content first composes; the sheet content below depends on it.
    val screenStates = remember { mutableStateOf<AppScreenStates?>(null) }

    // The derived state makes its readers recompose only when the computed index changes, not on
    // every scroll frame.
    val scrollIndex = remember { derivedStateOf(ScrollIndexProvider(listState)) }
    // True only while more offers are available and the list has moved close to its end.
    val loadMoreReached by remember { derivedStateOf(LoadMoreReachedCheck(offerState, scrollIndex)) }
    // Starts at 1f and is given to the body for the toolbar animation.
    val toolbarAnimation = remember { Animatable(1f) }
    // Keyed on the boolean, so the effect restarts only when it flips. It loads more only on a
    // change to true, which gives one request per approach to the end, not one per frame.
    LaunchedEffect(loadMoreReached) {
        if (loadMoreReached) model.loadMore()
    }

    // This effect and the next share one key, so both run on every add-operation change; a new
    // change cancels either one if it is still running.
    LaunchedEffect(addToFavoriteState.value) {
        updateFavoriteStatus(addToFavoriteState, favoriteStatus, favorites)
    }
    // The pulse value is shared with the bottom bar, which is where it becomes visible.
    val oldItem = remember { Animatable(1f) }
    LaunchedEffect(addToFavoriteState.value) {
        // Snapping back to 1f first makes a pulse cut short by a newer change restart from rest
        // instead of from its mid-animation value.
        oldItem.snapTo(1f)
        pulseOnFavorite(oldItem, addToFavoriteState, favorites)
    }
    // Only a change in the remove operation triggers this, and the favourite status is reset from
    // its result.
    LaunchedEffect(removeFromFavoriteState.value) {
        resetErrorStatus(removeFromFavoriteState, favoriteStatus)
    }
    // Each later page reports its offers once it is merged into the list.
    LaunchedEffect(offerState.value.successValue?.items?.size) {
        // The key is the merged item count, or null while there is no success value, so a sync
        // happens each time the list grows.
        syncPageCount(offerState, model, scrollIndex)
    }
    // One scroll state is given to both the sheet and the body, so both see the same scroll
    // position.
    val scrollState = rememberScrollState()

    // The sheet content reads the screen states, which are set only by the side effect in the
    // content lambda after that content composes. Until then the sheet renders nothing. Once the
    // holder is written, the sheet recomposes with the scaffold's modal sheet state.
    WAKScreen(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            BottomNavBar(oldItem, favorites, model)
        },
        sheetContent = { scope ->
            // The sheet state is the screen's own, handed out with the content below.
            screenStates.value?.modalBottomSheetState?.let { sheetState ->
                OfferListingScreen7(
                    model,
                    expandedKeys,
                    scrollState,
                    bottomSheetType,
                    availableFilters,
                    pendingFilters,
                    filtersApplied,
                    offerState,
                )(scope, sheetState)
            }
        },
        list = errors.value,
    ) { paddingValues, coroutineScope, appScreenStates ->
        SideEffect { screenStates.value = appScreenStates }
        // The body is built from all the states and returns a composable lambda, which is invoked
        // at once with the scaffold's padding, coroutine scope and screen states.
        OfferListingScreenBody(
            list = expandedKeys,
            keyboardController = keyboardController,
            viewModel = model,
            scrollState = scrollState,
            animatable = toolbarAnimation,
            loading = filtersApplied,
            listState = listState,
            showFilters = isSearchVisible,
            bottomPadding = toolbarSize,
            operationState = offerState,
            selectedKeyFilter = selectedKeyFilter,
            pendingFilters = appliedFilters,
            favoriteIds = pendingFilters,
            offerItems = removedFilters,
            destinations = shareCode,
            departureDates = pendingCode,
            roomOptions = favoritesOffers,
            selectedCount = adultsCount,
            itemCount = childrenCount,
            resultCount = addToFavoriteState,
            totalCount = removeFromFavoriteState,
            analytics = analytics,
            wishListViewModel = wishListViewModel,
            sheetState = favorites,
            searchQuery = favoriteStatus,
            sortOrder = bottomSheetType,
            sharedList = keyFilterOptions,
            favoritesList = selectedDestinations,
            recentList = tripTypes,
            filterList = boardTypes,
            selectedList = selectedDepartures,
            listingState = durations,
            context = context,
        )(paddingValues, coroutineScope, appScreenStates)
    }
}

/**
 * Shows a card with the message while it is non-null. Tapping the text runs the action, and the
 * close icon runs the dismissal.
 */
@Composable
private fun DestinationHiddenToast(message: String?, onClose: () -> Unit, onAction: () -> Unit) {
    // Both fade directions use the same 150 ms easing, so appearing and disappearing take equal
    // time.
    AnimatedVisibility(
        visible = message != null,
        enter = fadeIn(tween(durationMillis = 150, easing = FastOutLinearInEasing)),
        exit = fadeOut(tween(durationMillis = 150, easing = FastOutLinearInEasing)),
    ) {
        // Content is built only for a non-null message, so a null message draws nothing inside the
        // animated container.
        message?.let {
            Card(
                backgroundColor = WAKColors.themeColor1(),
                elevation = 12.dp,
            ) {
                // Vertical centring keeps the close icon level with text of one or several lines.
                Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The weight makes the text take all width left after the icon, which keeps
                    // the icon at the row's end.
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f).clickable { onAction() },
                    )
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier.clickable { onClose() },
                    )
                }
            }
        }
    }
}

/**
 * Draws one offer card and, below it, an optional banner. The card's menu offers a single option
 * built from the offer's label; choosing it runs the filter-click action with the lists, the query
 * and a check animation.
 */
@Composable
internal fun OfferItem(
    offerListingItem: OfferListingUI.OfferListingItemUI?,
    banner: OfferListingUI.Banner?,
    selectedFilters: SnapshotStateList<ListingKeyFilter>,
    activeFilters: SnapshotStateList<ListingKeyFilter>,
    chipFilters: SnapshotStateList<ListingKeyFilter>,
    query: String,
    currency: String,
    priceState: OperationState<*>,
    filtersState: OperationState<*>,
    onFavoriteAdd: (OfferListingUI.OfferListingItemUI) -> Unit,
    onFavoriteRemove: (OfferListingUI.OfferListingItemUI) -> Unit,
    onSelect: () -> Unit,
    onShowDetails: (String) -> Unit,
    isFavorite: Boolean,
    onHide: (OfferListingUI.OfferListingItemUI) -> Unit,
    onToggleExpanded: (ListingKeyFilter) -> Unit,
    onShowPriceDrop: () -> Unit,
) {
    // Holds whether the card's menu is open, and is handed to the card as its popup visibility.
    val isMenuExpanded = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // The playing flag, the Lottie animatable and the check-loader composition below are passed
    // together to the item click action, which plays the check animation.
    val isPlaying = remember { mutableStateOf(false) }
    val animatable = rememberLottieAnimatable()
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.check_loader))
    // The card's menu offers the listing narrowed to this offer's hotel.
    val hotelLabel = offerListingItem?.let { stringResource(R.string.listing_filter_name, it.label) }.orEmpty()
    // Becomes an empty string when there is no item, so the menu still gets one entry.
    val hotelOption = offerListingItem?.let { stringResource(R.string.listing_item_label, it.label) }.orEmpty()
    // The card content returns a composable, invoked at once. Its reserve callback runs onHide
    // only for a non-null item.
    OfferItemCardContent(
        item = offerListingItem,
        buttonText = currency,
        isFavorite = isFavorite,
        operationState = priceState,
        secondOperationState = filtersState,
        onSelect = onFavoriteAdd,
        onShowDetails = onFavoriteRemove,
        popupVisible = isMenuExpanded,
        popupItems = remember { mutableStateListOf() },
        popupList = remember { mutableStateListOf() },
        popupTitle = hotelLabel,
        popupOptions = remember(hotelOption) { mutableStateListOf(hotelOption) },
        onPopupDismiss = ToolbarDismissAction {},
        onPopupSelect = { item ->
            ItemClickAction(selectedFilters, activeFilters, query, item, hotelLabel, chipFilters, onSelect, coroutineScope, onToggleExpanded, isPlaying, animatable, composition)()
        },
        onPersonClick = OfferItemClick(onShowPriceDrop),
        onReserve = { item -> item?.let(onHide) },
    )()
    // Without a banner nothing follows the card, not even the spacer.
    banner?.let {
        Spacer(modifier = Modifier.height(12.dp))
        // The banner is clickable only when it has a target, and the click action carries that
        // banner. The background is drawn with a 12 dp rounded shape, then the clip rounds the
        // cropped image to the same corners.
        WAKImage(
            imageUrl = it.imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .then(if (it.target != null) Modifier.clickable(onClick = OfferItemBannerClick(onShowDetails, it)) else Modifier)
                .background(WAKColors.themeColor7(), RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Shows the toolbar only while the list scrolls towards its start beyond the threshold, and fades
 * it in and out over 150 ms. A chip removal records the filter as removed, drops it from the
 * applied filters, and only then notifies the caller.
 */
@Composable
internal fun Toolbar(
    listState: LazyListState,
    animatable: Animatable<Float, AnimationVector1D>,
    threshold: Float,
    offerState: OperationState<OfferListingUI>,
    onSizeChanged: (Int) -> Unit,
    onBackClick: () -> Unit,
    onFiltersClick: () -> Unit,
    onDestinationClick: () -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    selectedKeyFilters: SnapshotStateList<ListingKeyFilter>,
    keyFilterOptions: SnapshotStateList<ListingKeyFilter>,
    removedFilters: SnapshotStateList<ListingKeyFilter>,
    onRemoveFilter: (ListingKeyFilter) -> Unit,
    isExpanded: Boolean,
    destinations: List<ListingFilter>,
    regions: List<ListingFilter>,
    cities: List<ListingFilter>,
    departures: List<ListingFilter>,
    dates: List<String>,
    adultsCount: Int,
    childrenCount: Int,
) {
    // Read during composition, so the toolbar recomposes whenever the scroll direction flips.
    val isScrollingUp = listState.isScrollingUp(threshold)
    AnimatedVisibility(
        visible = isScrollingUp,
        enter = fadeIn(tween(durationMillis = 150, easing = FastOutLinearInEasing)),
        exit = fadeOut(tween(durationMillis = 150, easing = FastOutLinearInEasing)),
    ) {
        // The chips are the applied filters and the hotels and trips; the destination line reads
        // the geo lists and the hotels and trips, the summary line the dates, departures and
        // travellers.
        ToolbarContent(
            selectedKeyFilters,
            onSizeChanged,
            0,
            isExpanded,
            0,
            offerState,
            onBackClick,
            onDestinationClick,
            onFiltersClick,
            destinations,
            regions,
            cities,
            keyFilterOptions,
            dates,
            departures.map { it.label },
            childrenCount,
            adultsCount,
            keyFilterOptions,
            animatable,
            { onFiltersClick() },
            { filter ->
                // A removed chip leaves the applied filters at once and the sheet's selection
                // when the sheet opens next.
                removedFilters.add(filter)
                selectedKeyFilters.remove(filter)
                // The caller is notified last, so it sees both lists already updated.
                onRemoveFilter(filter)
            },
        )(this)
    }
}

// Tells whether the list is being scrolled towards its start; offset changes below the threshold are ignored
@Composable
private fun LazyListState.isScrollingUp(threshold: Float): Boolean {
    // The previous index and offset are remembered per list state and start at the current
    // position, so the first comparison has a baseline.
    val previousIndex = remember(this) { mutableIntStateOf(firstVisibleItemIndex) }
    val previousScrollOffset = remember(this) { mutableIntStateOf(firstVisibleItemScrollOffset) }
    // The direction is saveable, so the last known direction survives recreation, starting from
    // the initial value provider.
    val isScrollUp = rememberSaveable(init = OfferListingScreenIsScrollUpInitial)
    // The density is read here and handed to the check together with the threshold.
    val density = LocalDensity.current
    // Keyed on the list state, the threshold and the density, so the check is rebuilt whenever
    // any of them changes.
    return remember(this, threshold, density) {
        // Deriving the result means callers recompose only when the boolean changes, even though
        // the index and offset change on every frame.
        derivedStateOf(
            OfferListingScreenIsScrollingUpLambda(this, density, threshold, isScrollUp, previousIndex, previousScrollOffset)
        )
    }.value
}

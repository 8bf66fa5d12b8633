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

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OfferListingScreen(model: OfferListingViewModel = viewModel(), wishListViewModel: WishListViewModel) {
    val context = LocalContext.current
    val analytics = LocalAnalytics.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val offerState = collectFlowAsState(model.offerState)
    val isSearching = collectFlowAsState(model.isSearching)
    val sortOptions = collectFlowAsState(model.sortOptions)
    val durations = collectFlowAsState(model.durations)
    val boardTypes = collectFlowAsState(model.boardTypes)
    val hotelCategories = collectFlowAsState(model.hotelCategories)
    val selectedDestinations = collectFlowAsState(model.selectedDestinations)
    val destinations = collectFlowAsState(model.destinations)
    val selectedDepartures = collectFlowAsState(model.selectedDepartures)
    val selectedDurations = collectFlowAsState(model.selectedDurations)
    val tripTypes = collectFlowAsState(model.tripTypes)
    val departures = collectFlowAsState(model.departures)
    val adultsCount = collectFlowAsState(model.adultsCount)
    val childrenCount = collectFlowAsState(model.childrenCount)

    val favorites = collectFlowAsState(wishListViewModel.favoritesCount)
    val favoritesOffers = collectFlowAsState(wishListViewModel.favoritesFlow)
    val shareCode = collectFlowAsState(wishListViewModel.shareCodeFlow)
    val pendingCode = collectFlowAsState(wishListViewModel.pendingCodeFlow)
    val addToFavoriteState = collectFlowAsState(wishListViewModel.addOperationFlow)
    val removeFromFavoriteState = collectFlowAsState(wishListViewModel.deleteOperationFlow)

    var recentlyDeleted by remember { mutableStateOf<OperationState?>(null) }
    // rememberSaveable keeps the open sheet across configuration changes, so its value must be
    // storable in a Bundle. The other flags here use remember and reset.
    var bottomSheetType by rememberSaveable { mutableStateOf<BottomSheetType?>(null) }
    val listState = rememberLazyListState()
    // The same height sets the list's top padding and, as a raw dp number, the toolbar's scroll
    // threshold.
    val toolbarSize = remember { mutableStateOf(72.dp) }
    var showDeleteOfferDialog by remember { mutableStateOf(false) }
    var isSearchVisible by remember { mutableStateOf(false) }

    // derivedStateOf makes readers recompose only when the index changes, not on every pixel of
    // offset.
    val scrollIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // True only while a search flow value is present and the list has moved past its first item.
    val loadMoreReached by remember { derivedStateOf { isSearching.value != null && scrollIndex > 0 } }
    val toolbarAnimation = remember { Animatable(1f) }
    var hiddenDestination by remember { mutableStateOf<String?>(null) }
    // Keyed on the boolean, so loadMore runs once per false-to-true flip, not once per scroll
    // frame.
    LaunchedEffect(loadMoreReached) {
        if (loadMoreReached) model.loadMore()
    }

    LaunchedEffect(addToFavoriteState.value) {
        // The type check also filters out null, so a finished add (null) never clears the value
        // stored here.
        if (addToFavoriteState.value is OperationState) {
            recentlyDeleted = addToFavoriteState.value
        }
    }
    LaunchedEffect(removeFromFavoriteState.value) {
        // Unlike the add case, a null removal state is copied too, which resets this value.
        recentlyDeleted = removeFromFavoriteState.value
    }
    LaunchedEffect(scrollIndex) {
        model.onScrollIndex(scrollIndex)
    }
    val offerListForAnim = remember { mutableStateListOf<OfferListingUI.OfferListingItemUI>() }
    val scrollState = rememberScrollState()
    val oldItem = remember { Animatable(1f) }
    // Each change of the add state snaps the counter scale back to full size before any new
    // animation.
    LaunchedEffect(addToFavoriteState.value) {
        oldItem.snapTo(1f)
    }

    WAKScreen(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            // Favorites counter, scaled while an add-to-favorites operation is animated
            Text(
                text = favorites.value.toString(),
                modifier = Modifier.graphicsLayer {
                    scaleX = oldItem.value
                    scaleY = oldItem.value
                },
            )
        },
        bottomSheet = {
            Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)) {
                // Sort options are listed only while a sheet type is set and the search panel is
                // closed.
                if (bottomSheetType != null && !isSearchVisible) {
                    sortOptions.value.forEach { option ->
                        Text(text = option.toString())
                    }
                }
            }
        },
        screenState = offerState.value,
    ) {
        // Children of the Box are stacked in order: list, then toolbar over it, then the toast on
        // top of both.
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, top = toolbarSize.value, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(offerListForAnim) { item ->
                    OfferItem(
                        listing = item,
                        banner = null,
                        favoriteOffers = favoritesOffers.value,
                        selectedDestinations = selectedDestinations.value,
                        selectedDurations = selectedDurations.value,
                        shareCode = shareCode.value,
                        pendingCode = pendingCode.value,
                        isSearchVisible = isSearchVisible,
                        favoriteButtonState = addToFavoriteState.value,
                        deleteButtonState = removeFromFavoriteState.value,
                        onAddToFavorites = { wishListViewModel.addToFavorites(it) },
                        onRemoveFromFavorites = { wishListViewModel.removeFromFavorites(it) },
                        onOpenHotelInfo = {},
                        onBannerClick = {},
                        onOfferClick = {},
                        onSellerInfoClick = {},
                        onFilterClick = {},
                    )
                }
            }
            Toolbar(
                listState = listState,
                animatable = toolbarAnimation,
                threshold = toolbarSize.value.value,
                favoriteState = addToFavoriteState.value,
                onSearch = { model.search(it) },
                onBackClick = { keyboardController?.hide() },
                onSearchClick = {
                    keyboardController?.hide()
                    isSearchVisible = !isSearchVisible
                },
                onFavoritesClick = { showDeleteOfferDialog = false },
                onDestinationClick = { hiddenDestination = it },
                selectedDestinations = selectedDestinations.value,
                selectedDepartures = selectedDepartures.value,
                selectedDurations = selectedDurations.value,
                onHideDestination = { hiddenDestination = it },
                isSearchVisible = isSearchVisible,
                destinations = destinations.value,
                departures = departures.value,
                durations = durations.value,
                boardTypes = boardTypes.value,
                hotelCategories = hotelCategories.value,
                adultsCount = adultsCount.value,
                childrenCount = childrenCount.value,
            )
            DestinationHiddenToast(
                message = hiddenDestination,
                onClose = { hiddenDestination = null },
                onAction = {
                    isSearchVisible = true
                    hiddenDestination = null
                },
            )
        }
    }
}

@Composable
private fun DestinationHiddenToast(message: String?, onClose: () -> Unit, onAction: () -> Unit) {
    AnimatedVisibility(
        visible = message != null,
        enter = fadeIn(tween(durationMillis = 150, easing = FastOutLinearInEasing)),
        exit = fadeOut(tween(durationMillis = 150, easing = FastOutLinearInEasing)),
    ) {
        // The card renders only while a message is present; a null message shows nothing.
        message?.let {
            Card(
                backgroundColor = WAKColors.themeColor1(),
                elevation = 12.dp,
            ) {
                Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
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

@Composable
private fun OfferItem(
    listing: OfferListingUI.OfferListingItemUI?,
    banner: OfferListingUI.Banner?,
    favoriteOffers: SnapshotStateList<OfferListingUI.OfferListingItemUI>,
    selectedDestinations: SnapshotStateList<String>,
    selectedDurations: SnapshotStateList<String>,
    shareCode: String?,
    pendingCode: String?,
    isSearchVisible: Boolean,
    favoriteButtonState: OperationState?,
    deleteButtonState: OperationState?,
    onAddToFavorites: (OfferListingUI.OfferListingItemUI) -> Unit,
    onRemoveFromFavorites: (OfferListingUI.OfferListingItemUI) -> Unit,
    onOpenHotelInfo: () -> Unit,
    onBannerClick: (OfferListingUI.Banner) -> Unit,
    onOfferClick: (OfferListingUI.OfferListingItemUI) -> Unit,
    onSellerInfoClick: (OfferListingUI.OfferListingItemUI) -> Unit,
    onFilterClick: () -> Unit,
) {
    val isMenuExpanded = remember { mutableStateOf(false) }
    // Without a listing or without a highlight the card uses the theme color.
    val cardColor: Color = listing?.highlight?.color ?: WAKColors.themeColor1()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = listing != null) { listing?.let { onOfferClick(it) } },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = cardColor,
        elevation = 12.dp,
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // Per-offer actions are hidden while the search panel is open.
            if (listing != null && !isSearchVisible) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.weight(1f))
                    IconButton(onClick = { onSellerInfoClick(listing) }) {
                        Icon(imageVector = Icons.Filled.Info, contentDescription = null)
                    }
                    IconButton(
                        enabled = favoriteButtonState == null && deleteButtonState == null,
                        onClick = {
                            if (listing in favoriteOffers) onRemoveFromFavorites(listing) else onAddToFavorites(listing)
                        },
                    ) {
                        Icon(imageVector = Icons.Filled.Favorite, contentDescription = null)
                    }
                    // This expanded flag is remembered inside a lazy item, so it is lost when the
                    // item leaves composition.
                    IconButton(onClick = { isMenuExpanded.value = !isMenuExpanded.value }) {
                        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
                    }
                }
                if (isMenuExpanded.value) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Missing codes are shown as empty text rather than "null".
                        Text(text = shareCode.orEmpty(), modifier = Modifier.weight(1f).clickable { onOpenHotelInfo() })
                        Text(text = pendingCode.orEmpty(), modifier = Modifier.clickable { onFilterClick() })
                    }
                }
            }
        }
    }
    // The banner follows the card with a 12 dp gap and is clickable only when it has a link.
    banner?.let {
        Spacer(modifier = Modifier.height(12.dp))
        WAKImage(
            url = it.url,
            modifier = Modifier
                .fillMaxWidth()
                .then(if (it.link != null) Modifier.clickable { onBannerClick(it) } else Modifier)
                .background(WAKColors.themeColor7(), RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun Toolbar(
    listState: LazyListState,
    animatable: Animatable<Float, AnimationVector1D>,
    threshold: Float,
    favoriteState: OperationState?,
    onSearch: (String) -> Unit,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onFavoritesClick: () -> Unit,
    onDestinationClick: (String) -> Unit,
    selectedDestinations: SnapshotStateList<String>,
    selectedDepartures: SnapshotStateList<String>,
    selectedDurations: SnapshotStateList<String>,
    onHideDestination: (String) -> Unit,
    isSearchVisible: Boolean,
    destinations: List<String>,
    departures: List<String>,
    durations: List<String>,
    boardTypes: List<String>,
    hotelCategories: List<String>,
    adultsCount: Int,
    childrenCount: Int,
) {
    // The threshold is passed as a dp amount; the conversion to pixels happens inside
    // isScrollingUp.
    val isScrollingUp = listState.isScrollingUp(threshold)
    AnimatedVisibility(
        visible = isScrollingUp,
        enter = fadeIn(tween(durationMillis = 150, easing = FastOutLinearInEasing)),
        exit = fadeOut(tween(durationMillis = 150, easing = FastOutLinearInEasing)),
    ) {
        // The alpha from the shared animatable (starting at 1) applies on top of the fade driven
        // by AnimatedVisibility.
        Column(modifier = Modifier.fillMaxWidth().graphicsLayer { alpha = animatable.value }) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBackClick) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = onSearchClick) {
                    Icon(imageVector = Icons.Filled.Search, contentDescription = null)
                }
                // Disabled while an add-to-favorites operation state is present.
                IconButton(enabled = favoriteState == null, onClick = onFavoritesClick) {
                    Icon(imageVector = Icons.Filled.Favorite, contentDescription = null)
                }
            }
            if (isSearchVisible) {
                destinations.forEach { destination ->
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = destination,
                            modifier = Modifier.weight(1f).clickable {
                                // The destination is reported first, which sets the toast message,
                                // and then the search runs with the same text.
                                onDestinationClick(destination)
                                onSearch(destination)
                            },
                        )
                        // The hide icon appears only for destinations that are already selected.
                        if (destination in selectedDestinations) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null,
                                modifier = Modifier.clickable { onHideDestination(destination) },
                            )
                        }
                    }
                }
            }
        }
    }
}

// Tells whether the list is being scrolled towards its start; offset changes below the threshold are ignored
@Composable
private fun LazyListState.isScrollingUp(threshold: Float): Boolean {
    // Remembered per list state so a new LazyListState starts comparing from its own position
    // rather than from another list's position.
    var previousIndex by remember(this) { mutableIntStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableIntStateOf(firstVisibleItemScrollOffset) }
    // Starts true so the toolbar is visible before any scroll. rememberSaveable keeps the last
    // direction across configuration changes, while the previous index and offset start again from
    // the current position.
    var isScrollUp by rememberSaveable { mutableStateOf(true) }
    val density = LocalDensity.current
    // Keyed only on the list state, so the threshold and density captured here are the ones from
    // the first composition with this state.
    return remember(this) {
        derivedStateOf {
            // The threshold is given as a dp amount and converted here. With 72 dp at density 3
            // this is 216 px.
            val thresholdPx = with(density) { threshold.dp.toPx() }
            // A change of first visible item decides the direction on its own, with no threshold.
            // Going from item 4 to item 3 counts as scrolling up.
            if (previousIndex != firstVisibleItemIndex) {
                isScrollUp = previousIndex > firstVisibleItemIndex
            } else {
                // Within the same item, a positive delta means the offset shrank, i.e. the content
                // moved towards the start. From 500 to 300 px (delta 200 < 216) the direction is
                // kept; from 500 to 250 px (delta 250) it becomes up.
                val delta = previousScrollOffset - firstVisibleItemScrollOffset
                if (abs(delta) > thresholdPx) {
                    isScrollUp = delta > 0
                }
            }
            // The previous position is stored on every evaluation, so each delta is measured from
            // the last read, not from where a gesture began.
            previousIndex = firstVisibleItemIndex
            previousScrollOffset = firstVisibleItemScrollOffset
            isScrollUp
        }
    }.value
}

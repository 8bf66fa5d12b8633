/*
 * Draws the wish list feature in Jetpack Compose. wishListScreen is the entry point: it collects
 * the view model's flows as state, starts load and delete-all effects keyed on their values, and
 * hands everything to WAKScreen for the top bar, bottom bar, bottom sheet and content. wishListBox
 * renders a list as a LazyColumn filled by wishListItems, with a status toast laid over its bottom
 * edge whose type two effects set from the add and remove operations. emptyBox is the empty state
 * with remote-config texts, an action button and a slide pager, and loginSection is the guest
 * prompt with login and register buttons.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlaro.android.arch.ui.collectFlowAsState
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.R
import pl.tallatix.ui.features.favorite.model.WishListUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKCarouselIndicator
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

/**
 * Empty state for the wish list. Only the main button calls onBtnClick. verticalScroll lets the
 * whole stack, pager included, scroll when it is taller than the space it is given.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun emptyBox(
    onBtnClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(Paddings.medium))

        // The composition loads asynchronously, so LottieAnimation gets null until it is ready.
        // Its height is fixed at 128dp either way.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.empty_state))

        LottieAnimation(
            composition = composition,
            modifier = Modifier.height(128.dp),
            iterations = LottieConstants.IterateForever
        )

        Spacer(modifier = Modifier.height(Paddings.medium))

        // The texts in this column come from RemoteConfigKeys properties, not from string
        // resources.
        WAKText(
            text = RemoteConfigKeys.wishListEmptyTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium),
            textAlign = TextAlign.Center,
            style = WAKTypography.headlineLargeStyle
        )

        Spacer(modifier = Modifier.height(Paddings.small))

        WAKText(
            text = RemoteConfigKeys.wishListEmptyDescription,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium),
            textAlign = TextAlign.Center,
            style = WAKTypography.buttonBoldStyle
        )

        Spacer(modifier = Modifier.height(Paddings.large))

        WAKButton(
            text = RemoteConfigKeys.wishListEmptyButton,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium),
            onClick = onBtnClick
        )

        Spacer(modifier = Modifier.height(40.dp))

        WAKText(
            text = RemoteConfigKeys.wishListEmptyFooter,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium),
            textAlign = TextAlign.Center,
            style = WAKTypography.displayMediumStyle
        )

        Spacer(modifier = Modifier.height(Paddings.medium))

        // rememberPagerState takes the page count as a function. The state is remembered, so the
        // current page survives recomposition even though values() builds a new array each time.
        val slides = FavoritesSlides.values()
        val pagerState = rememberPagerState(pageCount = EmptyBoxPagerCount(slides))

        // Each page is drawn by EmptyBoxPageContent, given the full slide array and the page
        // index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { page ->
            with(EmptyBoxPageContent(slides)) { Content(page) }
        }

        Spacer(modifier = Modifier.height(Paddings.medium))

        // The indicator reads pageCount and currentPage from the same pager state, so a swipe
        // recomposes it with the new page.
        WAKCarouselIndicator(
            itemCount = pagerState.pageCount,
            currentPage = pagerState.currentPage,
            highlighted = true
        )

        Spacer(modifier = Modifier.height(Paddings.medium))
    }
}

/**
 * Shows a wish list with a toast overlay. wishList drives the rows and the guest login section,
 * and favorites is passed through to each row. prices maps favoritesOfferId to a price check
 * state. The two click callbacks are forwarded unchanged.
 */
@Composable
fun wishListBox(
    viewModel: WishListViewModel,
    wishList: WishListUI?,
    favorites: WishListUI?,
    prices: SnapshotStateMap<String, OperationState<OfferCheckUI>>,
    showBanner: Boolean,
    onDeleteAllClick: () -> Unit,
    onPriceClick: () -> Unit
) {
    val analytics = LocalAnalytics.current
    val operationState = viewModel.addOperationFlow.collectFlowAsState()
    // The removal operation, used only to key its effect
    val favoritesOperationStatus = viewModel.deleteOperationFlow.collectFlowAsState()
    val isLoggedState = viewModel.loggedStateFlow.collectFlowAsState()
    val countState = viewModel.favoritesCount.collectFlowAsState()
    // shareCodeState and pendingCodeState reach the rows as userState and codeState.
    val shareCodeState = viewModel.shareCodeFlow.collectFlowAsState()
    val pendingCodeState = viewModel.pendingCodeFlow.collectFlowAsState()

    // The toast takes this as its type. Both effects and both toast callbacks write it, and the
    // callbacks reset it to null. Because it uses plain remember, a configuration change resets it
    // to null.
    var statusType = remember<MutableState<AddToFavoriteStatusType?>> { mutableStateOf(null) }

    // Restarts on each new add-operation state: a success shows the added (or limit) status, an
    // error the error status, each hidden after it has been shown for its full time.
    LaunchedEffect(operationState.value) {
        WishListBoxStatusEffect(operationState, statusType, countState).run()
    }

    // Restarts whenever the removal operation emits a new state; only an error shows a status.
    LaunchedEffect(favoritesOperationStatus.value) {
        WishListBoxErrorEffect(favoritesOperationStatus, statusType).run()
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The list fills the Box first, so the toast, declared after it, is drawn on top of the
        // lowest rows.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(WAKColors.themeColor7()),
            contentPadding = PaddingValues(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {

            // isLogged is unwrapped here, so a change in login state recomposes the list builder
            // with the new flag.
            wishListItems(
                showBanner = showBanner,
                wishList = wishList,
                favorites = favorites,
                viewModel = viewModel,
                isLogged = isLoggedState.value,
                analytics = analytics,
                onDeleteAllClick = onDeleteAllClick,
                prices = prices,
                userState = shareCodeState,
                codeState = pendingCodeState,
                countState = countState,
                operationState = operationState,
                onPriceClick = onPriceClick
            )
        }

        // Closing and clicking the toast both clear statusType.
        AddFavoriteToast(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.medium)
                .align(Alignment.BottomCenter),
            type = statusType.value,
            onCloseClick = { statusType.value = null },
            onClick = {
                statusType.value = null
            }
        )
    }
}

/**
 * Entry composable for the wish list. The default view model comes from the nearest
 * ViewModelStoreOwner, so calls within the same owner share one instance.
 */
@Composable
fun wishListScreen(
    viewModel: WishListViewModel = viewModel()
) {

    // Passed to WAKScreen as its error list and to the load effect that adds to it.
    val snackbarsState = viewModel.favoritesOperationFlow.collectFlowAsState()
    val authCodeState = viewModel.authCodeOperationFlow.collectFlowAsState()
    val wishListState = viewModel.favoritesFlow.collectFlowAsState()
    val deleteAllState = viewModel.deleteAllOperationFlow.collectFlowAsState()
    val countState = viewModel.favoritesCount.collectFlowAsState()
    // Both the content and WishListSheet receive this, which lets the content choose what the
    // sheet shows.
    val bottomSheetTypeState = remember { mutableStateOf<BottomSheetType?>(null) }
    // The sheet content gets no screen states of its own, so the content hands them over.
    val screenStates = remember { mutableStateOf<AppScreenStates?>(null) }

    // On each new wish list result the item prices are loaded; a failure queues a retry.
    LaunchedEffect(wishListState.value) { WishListScreenLoad(wishListState, viewModel, snackbarsState) }
    // Runs again for each new delete-all operation state.
    LaunchedEffect(deleteAllState.value) { WishListScreenDeleteAll(viewModel, deleteAllState) }

    // The sheet stays empty until the content lambda has run and stored states with a non-null
    // modalBottomSheetState. On the first composition, screenStates is still null.
    WAKScreen(
        topBar = { WishListScreenTitle(wishListState, viewModel) },
        bottomBar = { WishListScreenBottomNav(countState, viewModel) },
        sheetContent = { scope ->
            screenStates.value?.modalBottomSheetState?.let {
                WishListSheet(viewModel, bottomSheetTypeState, wishListState, deleteAllState, scope, it)
            }
        },
        list = snackbarsState.value
    ) { paddingValues, scope, states ->
        screenStates.value = states
        // wishListScreenContent returns a function, which is invoked at once with the same three
        // values that WAKScreen passes in.
        wishListScreenContent(wishListState, viewModel, authCodeState, countState, bottomSheetTypeState)(paddingValues, scope, states)
    }
}

/**
 * The list: the login section for a guest, the header with its menu, the banner and one card per
 * saved offer; two placeholder cards while the list loads.
 */
private fun LazyListScope.wishListItems(
    showBanner: Boolean,
    wishList: WishListUI?,
    favorites: WishListUI?,
    viewModel: WishListViewModel,
    isLogged: Boolean,
    analytics: WAKAnalytics,
    onDeleteAllClick: () -> Unit,
    prices: SnapshotStateMap<String, OperationState<OfferCheckUI>>,
    userState: State<String>,
    codeState: State<String>,
    countState: State<Int>,
    operationState: State<OperationState<Unit>>,
    onPriceClick: () -> Unit
) {
    // A guest sees the login section only once a list exists. While wishList is null, it is left
    // out.
    if (!isLogged && wishList != null) {
        item { with(WishListBoxItemContent(viewModel, wishList)) { Content() } }
    }
    // The header item is always present, whether or not a list has loaded.
    item { WishListItemContent(wishList, wishList, analytics, viewModel, countState, onDeleteAllClick)(this) }
    // wishListItemLambda is stored item content, used as is when the banner is on.
    if (showBanner) item(content = wishListItemLambda)
    // With no list, two null entries give placeholder rows whose item and price are both null.
    // Otherwise there is one row per item, and its price is looked up by favoritesOfferId, so an
    // offer missing from the map also gets null. The fourth argument is false only when the item's
    // hash equals the pending code. No keys are given, so rows are keyed by position.
    items(wishList?.items ?: listOf(null, null)) { item ->
        WishListBoxLambda(
            item, item?.let { prices[it.favoritesOfferId] }, wishList, item?.hash != codeState.value, favorites,
            userState, codeState, analytics, viewModel, onPriceClick
        )()
    }
}

/**
 * Guest card with an icon, a prompt and login and register buttons, all taken from data. The
 * buttons' actions come from LoginSectionOpenLogin and LoginSectionOpenRegister.
 */
@Composable
fun loginSection(
    viewModel: WishListViewModel,
    data: WishListUI.LoginData
) {
    // Both buttons read this state and are disabled while the auth code operation is InProgress.
    val loginOperationState = viewModel.authCodeOperationFlow.collectFlowAsState()
    // padding comes before background in the chain, so the rounded card is inset from the screen
    // edges by the medium padding.
    Box(
        modifier = Modifier
            .padding(horizontal = Paddings.medium)
            .background(WAKColors.themeColor6(), RoundedCornerShape(8.dp))
    ) {
        Column(
            modifier = Modifier
                .padding(Paddings.medium)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The content slot holds a 32dp spacer, the same size as the image.
                WAKImage(
                    imageUrl = data.icon,
                    modifier = Modifier.size(32.dp),
                    content = { Spacer(modifier = Modifier.size(32.dp)) }
                )
                WAKText(
                    text = data.text,
                    color = WAKColors.themeColor30(),
                    style = WAKTypography.labelBoldStyle
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
            ) {
                // Weight 1F on both buttons splits the row width equally after the medium gap.
                // copy keeps Normal's other values and only changes verticalPadding to 2f.
                WAKButton(
                    text = data.loginBtn,
                    modifier = Modifier.weight(1F),
                    style = WAKButtonStyle.Secondary,
                    size = WAKButtonSize.Normal.copy(
                        verticalPadding = 2f
                    ),
                    onClick = LoginSectionOpenLogin(viewModel),
                    enabled = loginOperationState.value !is OperationState.InProgress
                )
                WAKButton(
                    text = data.registerBtn,
                    modifier = Modifier.weight(1F),
                    size = WAKButtonSize.Normal.copy(
                        verticalPadding = 2f
                    ),
                    onClick = LoginSectionOpenRegister(viewModel),
                    enabled = loginOperationState.value !is OperationState.InProgress
                )
            }
        }
    }
}

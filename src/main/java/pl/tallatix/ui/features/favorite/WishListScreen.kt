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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import pl.tallatix.ui.R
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
 * The opt-in covers the HorizontalPager API used below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun emptyBox(
    onBtnClick: () -> Unit
) {
    // Vertical scroll lets the fixed-height sections, the animation and the pager, still be
    // reached on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(Paddings.medium))

        // The composition is null until the raw resource loads, and the animation draws nothing
        // until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.empty_state))

        LottieAnimation(
            composition = composition,
            modifier = Modifier.height(128.dp),
            iterations = LottieConstants.IterateForever
        )

        Spacer(modifier = Modifier.height(Paddings.medium))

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

        // One page per FavoritesSlides entry. The page-count lambda reads slides.size, so an empty
        // enum gives a pager with no pages.
        val slides = FavoritesSlides.values()
        val pagerState = rememberPagerState(pageCount = { slides.size })

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { page ->
            FavoritesSlideItem(slide = slides[page])
        }

        Spacer(modifier = Modifier.height(Paddings.medium))

        // Count and selection come from pagerState, so the indicator follows swipes without extra
        // state.
        WAKCarouselIndicator(
            count = pagerState.pageCount,
            selectedIndex = pagerState.currentPage,
            isVisible = true
        )

        Spacer(modifier = Modifier.height(Paddings.medium))
    }
}

/**
 * Renders the wish list with a toast overlay. The toast status is driven by both the add and the
 * favorites operations, each of which can set or clear it.
 */
@Composable
fun wishListBox(
    viewModel: WishListViewModel,
    wishList: WishListUI?,
    promo: WishListUI?,
    prices: SnapshotStateMap<WishListUI, List<WishListServiceResponse?>>,
    showBanner: Boolean,
    onDeleteAllClick: () -> Unit,
    onPriceClick: () -> Unit
) {
    val analytics = LocalAnalytics.current
    val favoritesOperationState = viewModel.favoritesOperationFlow.collectFlowAsState()
    val operationState = viewModel.addOperationFlow.collectFlowAsState()
    // A second subscription to the favorites operation, used only to key its effect
    val favoritesOperationStatus = viewModel.favoritesOperationFlow.collectFlowAsState()
    val authCodeState = viewModel.authCodeOperationFlow.collectFlowAsState()
    val shareCodeState = viewModel.shareCodeFlow.collectFlowAsState()
    val pendingCodeState = viewModel.pendingCodeFlow.collectFlowAsState()

    // Shared by both effects and the toast; null means there is no status, and dismissing the
    // toast resets it to null.
    var statusType = remember<MutableState<AddToFavoriteStatusType?>> { mutableStateOf(null) }

    // Restarts on each new add-operation state. InProgress clears the previous status, Success
    // keeps its data only when it is an AddToFavoriteStatusType (otherwise null), and Initial or
    // any other state leaves the current value untouched.
    LaunchedEffect(operationState.value) {
        when (val status = operationState.value) {
            OperationState.Initial -> {}
            is OperationState.InProgress -> {
                statusType.value = null
            }

            is OperationState.Success<*> -> {
                statusType.value = status.data as? AddToFavoriteStatusType
            }

            else -> {}
        }
    }

    // Restarts whenever the favorites operation emits a new state and writes the same statusType
    // as the add effect above, so whichever operation changed last decides the toast status.
    LaunchedEffect(favoritesOperationStatus.value) {
        when (val status = favoritesOperationStatus.value) {
            OperationState.Initial -> {}

            is OperationState.InProgress -> {
                statusType.value = null
            }

            is OperationState.Success<*> -> {
                statusType.value = status.data as? AddToFavoriteStatusType
            }

            else -> {}
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The 12.dp content padding and item spacing keep the list items off the edges and apart
        // from one another.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(WAKColors.themeColor7),
            contentPadding = PaddingValues(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {

            wishListItems(
                showBanner = showBanner,
                wishList = wishList,
                viewModel = viewModel,
                promo = promo,
                analytics = analytics,
                authCodeState = authCodeState,
                onDeleteAllClick = onDeleteAllClick,
                prices = prices,
                userState = shareCodeState,
                codeState = pendingCodeState,
                wishListState = favoritesOperationState,
                operationState = operationState,
                statusType = statusType,
                onPriceClick = onPriceClick
            )
        }

        // Declared after the LazyColumn inside the Box, so it draws on top of the list, pinned to
        // the bottom edge.
        AddFavoriteToast(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.medium)
                .align(Alignment.BottomCenter),
            status = statusType.value,
            onDismiss = { statusType.value = null },
            onAction = {
                viewModel.checkAuthCode(statusType.value?.toString() ?: "")
            }
        )
    }
}

/**
 * When no view model is passed, `viewModel()` returns the one scoped to the current
 * ViewModelStoreOwner, so it survives recomposition.
 */
@Composable
fun wishListScreen(
    viewModel: WishListViewModel = viewModel()
) {

    // Passed to WAKScreen as its current value and to the body as the state holder itself.
    val snackbarsState = viewModel.snackbarsFlow.collectFlowAsState()
    val isLoggedState = viewModel.loggedStateFlow.collectFlowAsState()
    val authCodeState = viewModel.authCodeOperationFlow.collectFlowAsState()
    val wishListState = viewModel.favoritesFlow.collectFlowAsState()
    val deleteAllState = viewModel.deleteAllOperationFlow.collectFlowAsState()
    val operationStatesFlow = viewModel.operationStatesFlow.collectFlowAsState()
    // Created here and handed to both the overlay and the body, so they share one state.
    // `remember` keeps it across recompositions but not across configuration changes.
    var statusType = remember<MutableState<AddToFavoriteStatusType?>> { mutableStateOf(null) }

    WAKScreen(
        topBar = { wishListScreenTopBar(wishListState, viewModel) },
        content = {
            wishListScreenContent(authCodeState, viewModel)
        },
        overlay = {
            wishListScreenOverlay(viewModel, statusType, wishListState, deleteAllState)
        },
        snackbars = snackbarsState.value
    ) {
        wishListScreenBody(
            wishListState = wishListState,
            viewModel = viewModel,
            snackbarsState = snackbarsState,
            deleteAllState = deleteAllState,
            authCodeState = authCodeState,
            operationStatesFlow = operationStatesFlow,
            isLoggedState = isLoggedState,
            statusType = statusType
        )
    }
}

@Composable
fun loginSection(
    viewModel: WishListViewModel,
    data: WishListUI.LoginData
) {
    // Both buttons watch the same login operation, so both show loading while it is in progress,
    // whichever one was pressed.
    val loginOperationState = viewModel.loginOperationFlow.collectFlowAsState()
    Box(
        modifier = Modifier
            .padding(horizontal = Paddings.medium)
            .background(WAKColors.themeColor6, RoundedCornerShape(8.dp))
    ) {
        Column(
            modifier = Modifier
                .padding(Paddings.medium)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                WAKImage(
                    url = data.imageUrl,
                    modifier = Modifier.size(32.dp),
                    placeholder = { Spacer(modifier = Modifier.size(32.dp)) }
                )
                WAKText(
                    text = data.description,
                    color = WAKColors.themeColor30,
                    style = WAKTypography.labelBoldStyle
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
            ) {
                WAKButton(
                    text = data.secondaryButtonText,
                    modifier = Modifier.weight(1F),
                    style = WAKButtonStyle.Secondary,
                    size = WAKButtonSize.Normal.instance.copy(
                        verticalPadding = 2.dp
                    ),
                    onClick = {
                        viewModel.openLoginScreen()
                    },
                    isLoading = loginOperationState.value is OperationState.InProgress
                )
                WAKButton(
                    text = data.primaryButtonText,
                    modifier = Modifier.weight(1F),
                    size = WAKButtonSize.Normal.instance.copy(
                        verticalPadding = 2.dp
                    ),
                    onClick = {
                        viewModel.shareWishList()
                    },
                    isLoading = loginOperationState.value is OperationState.InProgress
                )
            }
        }
    }
}

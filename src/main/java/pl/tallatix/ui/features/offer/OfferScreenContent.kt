/*
 * Lays out the offer screen. OfferScreenContent hosts a WAKScreen whose content lambda stores the
 * AppScreenStates it receives into screenStatesHolder and draws OfferScreenBodyContent. Its sheet
 * lambda draws OfferBottomSheetContent from that holder's modal bottom sheet state. OfferContent
 * draws a column with the images section and the offer body, wrapping the view model, analytics
 * and state handles in small callback objects such as ShowTextAction and BottomSheetAnalytics.
 * State is passed as State handles and is read while composing or when a callback runs, so
 * callbacks act on current values.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.legalinfo.model.LegalInfoUI
import pl.tallatix.ui.features.offer.map.model.OfferMapUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.features.weather.model.WeatherYearUI
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.widgets.WAKScreen

/**
 * Takes state handles instead of plain values, so reads inside invoke and inside the callbacks it
 * builds see current values. Of the mutable handles, ShowTextAction writes textState and
 * BottomSheetAnalytics writes bottomSheetTypeState. The favourite add and remove actions both
 * receive tripOptionsState, offerLoadedState, personsState and roomsState, so they work from the
 * same inputs.
 */
internal class OfferContent(
    private val scrollState: ScrollState,
    private val viewModel: OfferViewModel,
    private val scope: CoroutineScope,
    private val screenStates: AppScreenStates,
    private val currentOfferIdState: State<String>,
    private val otherOfferIdState: State<String>,
    private val wishListResultState: State<Result<WishList?>>,
    private val personsState: State<Int>,
    private val roomsState: State<List<String>>,
    private val priceState: State<OperationState<Unit>>,
    private val extraPriceState: State<OperationState<Unit>>,
    private val analytics: WAKAnalytics,
    private val wishListModel: WishListViewModel,
    private val tripOptionsState: State<Int>,
    private val expandedState: MutableState<AddToFavoriteStatusType?>,
    private val offerLoadedState: State<OperationState<OfferCheckUI>>,
    private val textState: MutableState<FormattedTextUI?>,
    private val opinionsTextState: State<MutableState<String>>,
    private val bottomSheetTypeState: MutableState<OfferBottomSheetType?>
) {

    /**
     * The callback objects are constructed directly in the composable body without remember, so
     * each recomposition builds new instances around the same state handles.
     */
    @Composable
    operator fun invoke(offer: OperationState<OfferBasicUI>) {
        // Vertical scrolling is attached only when the offer has a success value. While the offer
        // is loading or has failed, the column fills the screen with no scroll modifier, so
        // scrollState does not move.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (offer.successValue != null)
                        Modifier.verticalScroll(scrollState)
                    else
                        Modifier
                )
                .background(WAKColors.themeColor12),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // the offer counts as saved while it is being added, or when it is not being removed and the wish list holds it
            val inWishList = (offer.successValue != null
                    && offer.successValue?.hash == currentOfferIdState.value)
                    || (offer.successValue?.hash != otherOfferIdState.value
                    && wishListResultState.value.getOrNull()?.let { wishList ->
                        offer.successValue
                            ?.isInWishList(wishList, personsState.value, roomsState.value)
                    } == true)
            // Example: offer hash "5". If currentOfferIdState is "5", the offer counts as saved
            // whatever the wish list holds. If otherOfferIdState is "5", it does not count as
            // saved even when the wish list contains it. If the wish list result failed, only the
            // first branch can make it true. The add action receives tripOptionsState as its
            // count state and offerLoadedState as its check state.
            Images(
                scrollState,
                offer,
                inWishList,
                priceState.value,
                extraPriceState.value,
                FavoriteClickAction(
                    analytics,
                    scope,
                    wishListModel,
                    viewModel,
                    tripOptionsState,
                    expandedState,
                    offerLoadedState,
                    personsState,
                    roomsState
                ),
                WishListRemoveAction(
                    analytics,
                    wishListModel,
                    tripOptionsState,
                    offerLoadedState,
                    personsState,
                    roomsState
                ),
                MediaGalleryNavigation(viewModel),
                VideoNavigation(viewModel),
                ShareOfferAction(viewModel),
                GoBackAction(viewModel)
            )
            // OfferBody gets two callbacks. ShowTextAction clears textState at once and sets the
            // new text 500 ms later in scope. BottomSheetAnalytics logs pdp_click for known sheet
            // types and then writes bottomSheetTypeState. Both use the same scope and analytics
            // given to this class.
            OfferBody(
                scope,
                screenStates,
                viewModel,
                ShowTextAction(scope, textState),
                BottomSheetAnalytics(analytics, opinionsTextState, bottomSheetTypeState)
            )
        }
    }
}

/**
 * Owns the state handles for the whole offer screen and hands the same objects to the bottom sheet
 * and the body, so a write in one is seen by the other.
 */
internal class OfferScreenContent(
    private val errorsState: State<SnapshotStateList<ErrorWithRetryFunction>>,
    private val viewModel: OfferViewModel,
    private val sheetTypeState: MutableState<OfferBottomSheetType?>,
    private val weatherState: State<OperationState<WeatherYearUI>>,
    private val offerState: State<OperationState<OfferBasicUI>>,
    private val opinionsState: State<OperationState<OpinionExtendedUI>>,
    private val opinionsFilterState: State<SnapshotStateMap<OpinionsBasicUI.OpinionFilters.FilterKey, String?>>,
    private val clickedOpinionState: MutableState<String?>,
    private val mapState: State<OperationState<OfferMapUI>>,
    private val offerCheckState: State<OperationState<OfferCheckUI>>,
    private val legalInfoState: State<OperationState<LegalInfoUI>>,
    private val screenStatesHolder: MutableState<AppScreenStates?>,
    private val scrollState: ScrollState,
    private val systemUiController: SystemUiController,
    private val offerCodeState: State<String>,
    private val previousOfferCodeState: State<String>,
    private val wishListResultState: State<Result<WishList?>>,
    private val adultsState: State<Int>,
    private val kidsAgesState: State<List<String>>,
    private val addState: State<OperationState<Unit>>,
    private val removeState: State<OperationState<Unit>>,
    private val analytics: WAKAnalytics,
    private val wishListViewModel: WishListViewModel,
    private val favoritesCountState: State<Int>,
    private val favoriteStatusState: MutableState<AddToFavoriteStatusType?>,
    private val toastMessageState: MutableState<FormattedTextUI?>,
    private val opinionsTextState: State<MutableState<String>>,
    private val alternativeRoomState: State<OperationState<Any>>,
) {
    // The sheet lambda builds a new OfferBottomSheetContent each time it runs and calls it at once
    // with the sheet scope and the modal sheet state. Because screenStatesHolder is snapshot
    // state, the write in the content lambda lets the sheet recompose and pick up the value. Some
    // handles change names between the two calls: offerState becomes basicState and
    // offerCheckState becomes priceSummaryState in the sheet, and alternativeRoomState becomes
    // operationState in the body. errorsState.value is read here, so a new error list recomposes
    // the screen.
    @Composable
    operator fun invoke() {
        // The sheet reads the screen states the content hands over; until then it draws nothing.
        WAKScreen(
            sheetContent = { bottomSheetScope ->
                screenStatesHolder.value?.modalBottomSheetState?.let { sheetState ->
                    OfferBottomSheetContent(
                        viewModel = viewModel,
                        sheetTypeState = sheetTypeState,
                        weatherState = weatherState,
                        basicState = offerState,
                        opinionsState = opinionsState,
                        opinionsFilterState = opinionsFilterState,
                        clickedOpinionState = clickedOpinionState,
                        mapState = mapState,
                        priceSummaryState = offerCheckState,
                        legalInfoState = legalInfoState,
                    )(bottomSheetScope, sheetState)
                }
            },
            confirmValueChange = NotHalfExpandedFilter,
            list = errorsState.value,
            content = { paddingValues, coroutineScope, appScreenStates ->
                screenStatesHolder.value = appScreenStates
                OfferScreenBodyContent(
                    operationState = alternativeRoomState,
                    viewModel = viewModel,
                    sheetTypeState = sheetTypeState,
                    opinionsFilterState = opinionsFilterState,
                    scrollState = scrollState,
                    systemUiController = systemUiController,
                    offerState = offerState,
                    offerCodeState = offerCodeState,
                    previousOfferCodeState = previousOfferCodeState,
                    wishListResultState = wishListResultState,
                    adultsState = adultsState,
                    kidsAgesState = kidsAgesState,
                    addState = addState,
                    removeState = removeState,
                    analytics = analytics,
                    wishListViewModel = wishListViewModel,
                    favoritesCountState = favoritesCountState,
                    favoriteStatusState = favoriteStatusState,
                    offerCheckState = offerCheckState,
                    toastMessageState = toastMessageState,
                    opinionsTextState = opinionsTextState,
                )(paddingValues, coroutineScope, appScreenStates)
            },
        )
    }
}

package pl.tallatix.ui.features.offer

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.accompanist.systemuicontroller.AndroidSystemUiController
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.widgets.WAKScreen

/**
 * Owns the mutable state handles for the whole offer screen and hands the same objects to the
 * bottom sheet and the body, so a write in one is seen by the other.
 */
internal class OfferScreenContent(
    private val snapshotListState: MutableState<SnapshotStateList<*>>,
    private val viewModel: OfferViewModel,
    private val priceSelectionState: MutableState<String?>,
    private val sheetContentState: MutableState<*>,
    private val offerState: MutableState<OperationState<OfferBasicUI>>,
    private val sheetOptionsState: MutableState<*>,
    private val contentState: MutableState<OperationState<*>>,
    private val sheetStatus: MutableState<ModalBottomSheetState?>,
    private val sheetSelectionState: MutableState<*>,
    private val offerCheckState: MutableState<OperationState<OfferCheckUI>>,
    private val sheetDataState: MutableState<*>,
    private val operationState: MutableState<OperationState<*>>,
    private val scrollState: ScrollState,
    private val systemUiController: AndroidSystemUiController,
    private val offerCodeState: MutableState<String?>,
    private val previousOfferCodeState: MutableState<String?>,
    private val wishListResultState: MutableState<Result<WishList>>,
    private val priceRangeState: MutableState<OperationState<*>>,
    private val priceLabelsState: MutableState<List<*>>,
    private val secondaryOperationState: MutableState<OperationState<*>>,
    private val tertiaryOperationState: MutableState<OperationState<*>>,
    private val analytics: WAKAnalytics,
    private val wishListViewModel: WishListViewModel,
    private val detailsState: MutableState<OperationState<*>>,
    private val favoriteStatusState: MutableState<AddToFavoriteStatusType?>,
    private val toastMessageState: MutableState<FormattedTextUI?>,
    private val bookingState: MutableState<OperationState<*>>,
    private val availabilityState: MutableState<OperationState<*>>,
) {
    @Composable
    operator fun invoke() {
        // onBottomSheetHidden does nothing. Clearing the price selection on hide is handled by the
        // body's effect that watches the sheet.
        WAKScreen(
            bottomSheetContent = {
                OfferBottomSheetContent(
                    viewModel = viewModel,
                    priceSelectionState = priceSelectionState,
                    sheetContentState = sheetContentState,
                    offerState = offerState,
                    sheetOptionsState = sheetOptionsState,
                    contentState = contentState,
                    sheetStatus = sheetStatus,
                    sheetSelectionState = sheetSelectionState,
                    offerCheckState = offerCheckState,
                    sheetDataState = sheetDataState,
                )
            },
            onBottomSheetHidden = {},
            messages = snapshotListState.value,
            content = { paddingValues, coroutineScope, appScreenStates ->
                OfferScreenBodyContent(
                    operationState = operationState,
                    viewModel = viewModel,
                    priceSelectionState = priceSelectionState,
                    sheetStatus = sheetStatus,
                    scrollState = scrollState,
                    systemUiController = systemUiController,
                    offerState = offerState,
                    offerCodeState = offerCodeState,
                    previousOfferCodeState = previousOfferCodeState,
                    wishListResultState = wishListResultState,
                    priceRangeState = priceRangeState,
                    priceLabelsState = priceLabelsState,
                    secondaryOperationState = secondaryOperationState,
                    tertiaryOperationState = tertiaryOperationState,
                    analytics = analytics,
                    wishListViewModel = wishListViewModel,
                    detailsState = detailsState,
                    favoriteStatusState = favoriteStatusState,
                    offerCheckState = offerCheckState,
                    toastMessageState = toastMessageState,
                    contentState = contentState,
                    bookingState = bookingState,
                    availabilityState = availabilityState,
                )(paddingValues, coroutineScope, appScreenStates)
            },
        )
    }
}

package pl.tallatix.ui.features.offer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.SystemUiController
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.common.BlueToast
import pl.tallatix.ui.features.favorite.AddFavoriteToast
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.OfferPriceLabel
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler

/**
 * Holds the state handles shared with the rest of the offer screen. Every field is read at
 * composition time, so a change to any of them recomposes the body.
 */
internal class OfferScreenBodyContent(
    private val operationState: State<OperationState<*>>,
    private val viewModel: OfferViewModel,
    private val priceSelectionState: MutableState<String?>,
    private val sheetStatus: State<ModalBottomSheetState?>,
    private val scrollState: ScrollState,
    private val systemUiController: SystemUiController,
    private val offerState: State<OperationState<OfferBasicUI>>,
    private val offerCodeState: State<String?>,
    private val previousOfferCodeState: State<String?>,
    private val wishListResultState: State<Result<WishList>>,
    private val priceRangeState: State<OperationState<*>>,
    private val priceLabelsState: State<List<*>>,
    private val secondaryOperationState: State<OperationState<*>>,
    private val tertiaryOperationState: State<OperationState<*>>,
    private val analytics: WAKAnalytics,
    private val wishListViewModel: WishListViewModel,
    private val detailsState: State<OperationState<*>>,
    private val favoriteStatusState: MutableState<AddToFavoriteStatusType?>,
    private val offerCheckState: State<OperationState<OfferCheckUI>>,
    private val toastMessageState: MutableState<FormattedTextUI?>,
    private val contentState: State<OperationState<*>>,
    private val bookingState: State<OperationState<*>>,
    private val availabilityState: State<OperationState<*>>,
) {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
        coroutineScope: CoroutineScope,
        appScreenStates: AppScreenStates,
    ) {
        // This is kept apart from operationState so the error dialog can be dismissed while the
        // operation itself stays in Error.
        val isErrorVisible = remember { mutableStateOf(false) }

        // This runs whenever operationState's value changes, so a new Error value shows the dialog
        // again after it was dismissed.
        LaunchedEffect(operationState.value) {
            isErrorVisible.value = operationState.value is OperationState.Error
        }

        // A price selection is dropped once the sheet is no longer visible. With no
        // bottomSheetState, `null == false` is false and the selection is kept.
        LaunchedEffect(appScreenStates.bottomSheetState?.d()) {
            if (appScreenStates.bottomSheetState?.isVisible == false) {
                priceSelectionState.value = null
            }
        }

        // An offer error both pads the error content below the toolbar and forces the toolbar
        // collapsed.
        val isOfferError = offerState.value is OperationState.Error

        Box {
            WAKContentWithErrorHandler(
                operationState = offerState.value,
                onRetryLoad = { viewModel.reloadOpinions() },
                modifier =
                    Modifier
                        .fillMaxSize()
                        .then(
                            if (isOfferError) Modifier.padding(top = 56.dp) else Modifier,
                        ),
            ) {
                OfferContent(
                    scrollState = scrollState,
                    offerCodeState = offerCodeState,
                    previousOfferCodeState = previousOfferCodeState,
                    wishListResultState = wishListResultState,
                    priceRangeState = priceRangeState,
                    priceLabelsState = priceLabelsState,
                    secondaryOperationState = secondaryOperationState,
                    tertiaryOperationState = tertiaryOperationState,
                    analytics = analytics,
                    viewModel = viewModel,
                    wishListViewModel = wishListViewModel,
                    detailsState = detailsState,
                    priceSelectionState = priceSelectionState,
                    offerState = offerState,
                    coroutineScope = coroutineScope,
                    appScreenStates = appScreenStates,
                    favoriteStatusState = favoriteStatusState,
                    offerCheckState = offerCheckState,
                    toastMessageState = toastMessageState,
                    contentState = contentState,
                )
            }

            // With no offer, both branches are false, so the heart is never filled. A failed
            // wish-list result also makes the second branch false.
            val offer = offerState.value.valueIfAvailable
            // Matching the current offer code wins; matching the previous one rules the wish list out.
            val isFavorite =
                (offer != null && offer.offerCode == offerCodeState.value) ||
                    (
                        offer?.offerCode != previousOfferCodeState.value &&
                            (
                                wishListResultState.value.getOrNull()?.let { wishList ->
                                    offer?.isInWishList(wishList, priceRangeState.value, priceLabelsState.value)
                                } ?: false
                            )
                    )

            // The collapse threshold depends on headerHeight. For example, with headerHeight 150
            // the toolbar collapses once scrolled past 196 px.
            Toolbar(
                offerState = offerState.value,
                isFavorite = isFavorite,
                secondaryOperationState = secondaryOperationState.value,
                tertiaryOperationState = tertiaryOperationState.value,
                onHeartIconClick = {
                    coroutineScope.launch {
                        // Both handlers pass the offer check value as it stands, so it can be null
                        // while the check has not finished.
                        wishListViewModel.toggleFavorite(
                            offerCheckState.value.valueIfAvailable,
                            priceRangeState.value,
                            priceLabelsState.value,
                        )
                    }
                },
                onHeartIconLongClick = {
                    wishListViewModel.openWishListPicker(
                        offerCheckState.value.valueIfAvailable,
                        priceRangeState.value,
                        priceLabelsState.value,
                    )
                },
                isCollapsed =
                    isOfferError ||
                        scrollState.value > 2 * headerHeight - 104,
                systemUiController = systemUiController,
                onBackIconClick = {
                    viewModel.navigateBack()
                },
                onShareIconClick = {
                    viewModel.shareOffer()
                },
            )

            // `&&` binds tighter than `||`: the label shows when the check is neither Error nor
            // New, or while booking or availability is in progress.
            if (offerCheckState.value !is OperationState.Error && offerCheckState.value !is OperationState.New ||
                bookingState.value is OperationState.InProgress ||
                availabilityState.value is OperationState.InProgress
            ) {
                // During booking or availability, the check may have no value, so the label can
                // receive null.
                val offerCheckUI: OfferCheckUI? = offerCheckState.value.valueIfAvailable

                OfferPriceLabel(
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .a(),
                    departureId = priceRangeState.value,
                    currencyIndex = priceLabelsState.value.size,
                    priceLabels = offerCheckUI,
                    onPriceClick = {
                        viewModel.openConfigurator()
                    },
                    onDetailsClick = {
                        coroutineScope.launch {
                            // show() is a suspend call, so it is launched in the screen's scope.
                            appScreenStates.bottomSheetState?.show()
                        }
                    },
                )
            }

            // Later Box children are drawn on top, so toasts and the error dialog overlay the
            // price label at the bottom.
            Column(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .a()
                        .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Paddings.small),
            ) {
                BlueToast(
                    visible = toastMessageState.value != null,
                    onDismiss = {
                        toastMessageState.value = null
                    },
                    message = toastMessageState.value,
                )

                // This is null for every state other than Error.
                val operationStateError: OperationState.Error? =
                    operationState.value as? OperationState.Error

                // The effect updates isErrorVisible only after composition. The error check hides
                // the dialog in the frame where the state has already left Error but the flag has
                // not yet caught up.
                AnimatedVisibility(
                    visible = isErrorVisible.value && operationStateError != null,
                ) {
                    operationStateError?.let {
                        // Dismissing only lowers the local flag. operationState keeps its Error
                        // value until it changes.
                        DialogWithoutNavBar(
                            operationState = it,
                            onClick = {
                                isErrorVisible.value = false
                            },
                        )
                    }
                }

                // The status is read once, so both callbacks act on the same value this
                // composition saw.
                val addToFavoriteStatus = favoriteStatusState.value

                // A plain reset only clears the status. Closing the toast also clears the
                // wish-list view model's operations.
                AddFavoriteToast(
                    favoriteStatusType = addToFavoriteStatus,
                    setFavoriteStatus = {
                        // reset to null
                        favoriteStatusState.value = null
                    },
                    onStatusClose = {
                        wishListViewModel.clearOperations()
                        favoriteStatusState.value = null
                    },
                )
            }
        }
    }
}

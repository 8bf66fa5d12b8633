/*
 * Composes the offer screen body as a Box that stacks the offer content behind an error handler, a
 * toolbar, a price label and a column of toasts. The class keeps the state holders and view models
 * it was built with, and invoke reads their current values during composition, so a change to any
 * value it reads recomposes it. Four LaunchedEffects keyed on state values react to operation
 * errors, to the bottom sheet settling, and to wish-list add and remove results. Whether the offer
 * counts as a favorite is derived from its hash, the codes being added and removed, and the loaded
 * wish list. User actions are wrapped in small action objects built from these same states and
 * view models.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.SystemUiController
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.common.BlueToast
import pl.tallatix.ui.features.favorite.AddFavoriteToast
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI
import pl.tallatix.ui.features.offer.price.OfferPriceLabel
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler

/**
 * Every constructor parameter is a state holder or collaborator shared with the caller; the
 * MutableState ones are written both here and by the actions handed to child composables.
 */
internal class OfferScreenBodyContent(
    private val operationState: State<OperationState<*>>,
    private val viewModel: OfferViewModel,
    private val sheetTypeState: MutableState<OfferBottomSheetType?>,
    private val opinionsFilterState: State<SnapshotStateMap<OpinionsBasicUI.OpinionFilters.FilterKey, String?>>,
    private val scrollState: ScrollState,
    private val systemUiController: SystemUiController,
    private val offerState: State<OperationState<OfferBasicUI>>,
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
    private val offerCheckState: State<OperationState<OfferCheckUI>>,
    private val toastMessageState: MutableState<FormattedTextUI?>,
    private val opinionsTextState: State<MutableState<String>>,
) {
    /**
     * The caller supplies the coroutine scope used by the effects and actions, and the screen
     * states that expose the bottom sheet.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
        coroutineScope: CoroutineScope,
        appScreenStates: AppScreenStates,
    ) {
        // This is kept apart from operationState so the error toast can be dismissed while the
        // operation itself stays in Error.
        val isErrorVisible = remember { mutableStateOf<Boolean?>(null) }

        // This runs whenever operationState's value changes, so a new Error value shows the toast
        // again after it was dismissed; it hides itself after 5 s.
        LaunchedEffect(operationState.value) {
            // The effect object is built for this run and invoked with the LaunchedEffect's own
            // scope, so a new key value cancels the previous run and its pending hide.
            ErrorLabelEffect(coroutineScope, operationState, isErrorVisible)(this)
        }

        // Closing the opinions sheet drops its filters and reloads the opinions. With no
        // bottomSheetState nothing happens.
        LaunchedEffect(appScreenStates.modalBottomSheetState?.currentValue) {
            // Keying on currentValue reruns the effect each time the sheet's settled value
            // changes, and any running instance is cancelled first.
            BottomSheetHideEffect(appScreenStates, viewModel, sheetTypeState, opinionsFilterState)(this)
        }

        // The wish-list add and remove results show their status toast.
        LaunchedEffect(addState.value) {
            // Keyed on the state value, so each new OperationState from the add call triggers the
            // feedback once; the add path also receives the favorites count.
            favoriteStatusFeedback(addState, favoriteStatusState, favoritesCountState)
        }
        // The remove path gets its own effect, keyed on the remove state value, so add and remove
        // results never restart each other.
        LaunchedEffect(removeState.value) {
            // Unlike the add path, no favorites count is passed here.
            favoriteStatusErrorFeedback(removeState, favoriteStatusState)
        }

        // Computed once per composition and used twice: for the 56 dp top padding below, and to
        // force the toolbar visible.
        val isOfferError = offerState.value is OperationState.Error

        // Children are drawn in order, so the toolbar sits over the scrolling content and the
        // price label and toasts over both.
        Box {
            // The padding applies only in Error, when the toolbar is forced visible, so the error
            // content starts below the toolbar instead of under it.
            WAKContentWithErrorHandler(
                operationState = offerState.value,
                onRetryLoad = ReloadBasicDataAction(viewModel),
                modifier =
                    Modifier
                        .fillMaxSize()
                        .then(
                            if (isOfferError) Modifier.padding(top = 56.dp) else Modifier,
                        ),
            ) {
                // OfferContent is built from the shared states, under its own parameter names, and
                // then invoked with the current offer state value.
                OfferContent(
                    scrollState = scrollState,
                    viewModel = viewModel,
                    scope = coroutineScope,
                    screenStates = appScreenStates,
                    currentOfferIdState = offerCodeState,
                    otherOfferIdState = previousOfferCodeState,
                    wishListResultState = wishListResultState,
                    personsState = adultsState,
                    roomsState = kidsAgesState,
                    priceState = addState,
                    extraPriceState = removeState,
                    analytics = analytics,
                    wishListModel = wishListViewModel,
                    tripOptionsState = favoritesCountState,
                    expandedState = favoriteStatusState,
                    offerLoadedState = offerCheckState,
                    textState = toastMessageState,
                    opinionsTextState = opinionsTextState,
                    bottomSheetTypeState = sheetTypeState,
                )(offerState.value)
            }

            // valueIfAvailable can be null, for instance while loading; then the first test fails,
            // null != previous code holds, and the wish-list lookup yields null, so isFavorite is
            // false.
            val offer = offerState.value.valueIfAvailable
            // Matching the hash being added wins; matching the one being removed rules the wish list out.
            val isFavorite =
                (offer != null && offer.hash == offerCodeState.value) ||
                    (
                        offer?.hash != previousOfferCodeState.value &&
                            (
                                wishListResultState.value.getOrNull()?.let { wishList ->
                                    offer?.isInWishList(wishList, adultsState.value, kidsAgesState.value)
                                } ?: false
                            )
                    )

            // The callbacks are built anew on each recomposition from the same states; the add and
            // remove states are passed as plain values, so the toolbar sees each change through
            // recomposition.
            Toolbar(
                offerState = offerState.value,
                isFavourite = isFavorite,
                addFavouriteState = addState.value,
                removeFavouriteState = removeState.value,
                onRemoveFavourite = OfferScreenFavoriteRemove(
                    analytics,
                    wishListViewModel,
                    favoritesCountState,
                    offerCheckState,
                    adultsState,
                    kidsAgesState,
                ),
                onAddFavourite = OfferScreenFavoriteClick(
                    analytics,
                    coroutineScope,
                    wishListViewModel,
                    viewModel,
                    favoritesCountState,
                    favoriteStatusState,
                    offerCheckState,
                    adultsState,
                    kidsAgesState,
                ),
                isVisible =
                    isOfferError ||
                        scrollState.value > 2 * headerHeight - 104,
                systemUiController = systemUiController,
                onShareClick = OfferScreenShareAction(viewModel),
                onBackClick = OfferScreenNavigationAction(viewModel),
            )

            // The label shows once the check has started, and stays while it reloads.
            if (offerCheckState.value !is OperationState.Error && offerCheckState.value !is OperationState.New) {
                // While the check is in progress it may have no value, so the label can receive
                // null.
                val offerCheckUI: OfferCheckUI? = offerCheckState.value.valueIfAvailable

                // secondaryCount is the number of kid ages, not their values: with ages "4" and
                // "7" and two adults the label receives 2 and 2.
                OfferPriceLabel(
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .navigationBarsPadding(),
                    primaryCount = adultsState.value,
                    secondaryCount = kidsAgesState.value.size,
                    offerCheck = offerCheckUI,
                    onConfigureClick = OfferScreenConfiguratorAction(analytics, viewModel, adultsState, kidsAgesState, offerState),
                    onShowSummaryClick = OpenPriceSummaryAction(analytics, coroutineScope, sheetTypeState, appScreenStates),
                )
            }

            // Later Box children are drawn on top, so toasts and the error toast overlay the
            // price label at the bottom.
            Column(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Paddings.small),
            ) {
                // Visibility follows the message alone; closing sets it to null, which hides the
                // toast and also passes null as ui.
                BlueToast(
                    visible = toastMessageState.value != null,
                    onCloseClick = {
                        toastMessageState.value = null
                    },
                    ui = toastMessageState.value,
                )

                // The safe cast gives null for every state other than Error, which the visibility
                // check below relies on.
                val operationStateError: OperationState.Error<*>? =
                    operationState.value as? OperationState.Error<*>

                // The effect updates isErrorVisible only after composition. The error check hides
                // the toast in the frame where the state has already left Error but the flag has
                // not yet caught up.
                AnimatedVisibility(
                    visible = isErrorVisible.value == true && operationStateError != null,
                ) {
                    // The content receives the flag's MutableState itself, not its value, and is
                    // invoked with the AnimatedVisibility scope.
                    ErrorToastContent(isErrorVisible, operationStateError).invoke(this)
                }

                // A plain close clears the status and the wish-list view model's operations; the
                // toast's action opens the wish list.
                AddFavoriteToast(
                    type = favoriteStatusState.value,
                    onCloseClick = {
                        wishListViewModel.clearOperations()
                        favoriteStatusState.value = null
                    },
                    onClick = FavoriteRetryAction(wishListViewModel, favoriteStatusState),
                )
            }
        }
    }
}

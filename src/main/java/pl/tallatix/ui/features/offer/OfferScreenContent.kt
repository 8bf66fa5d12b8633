package pl.tallatix.ui.features.offer

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.c
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.d
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.theme.WAKColors

/**
 * Holds the screen states and builds the offer column. New action objects are created on every
 * recomposition, and each one reads its states only when invoked.
 */
internal class OfferScreenContent(
    private val operationState: State<OperationState<OfferBasicUI>>,
    private val scrollState: ScrollState,
    private val viewModel: OfferViewModel,
    private val scope: CoroutineScope,
    private val screenStates: AppScreenStates,
    private val currentOfferIdState: State<String?>,
    private val otherOfferIdState: State<String?>,
    private val wishListResultState: State<Result<WishList>>,
    private val personsState: State<Int>,
    private val roomsState: State<List<Int>>,
    private val priceState: State<OperationState<OfferCheckUI>?>,
    private val extraPriceState: State<OperationState<OfferCheckUI>?>,
    private val analytics: WAKAnalytics,
    private val wishListModel: WishListViewModel,
    private val tripOptionsState: State<Int>,
    private val expandedState: MutableState<Boolean>,
    private val offerLoadedState: State<OperationState<OfferCheckUI>>,
    private val textState: MutableState<FormattedTextUI?>,
    private val opinionsTextState: State<MutableState<String>>,
    private val bottomSheetTypeState: MutableState<OfferBottomSheetType?>
) {

    @Composable
    operator fun invoke(offer: OperationState<OfferBasicUI>) {
        // The column scrolls only once the offer has a success value. Before that, the plain
        // Modifier is used.
        Column(
            modifier = Modifier
                .d()
                .then(
                    if (operationState.value.successValue != null)
                        Modifier.c(scrollState)
                    else
                        Modifier
                )
                .background(WAKColors.themeColor12()),
            verticalArrangement = Arrangement.c,
            horizontalAlignment = Alignment.Companion.m
        ) {
            // the offer counts as saved when it was just added, or when it was not just removed and the wish list holds it
            val inWishList = (operationState.value.successValue != null
                    && operationState.value.successValue?.id == currentOfferIdState.value)
                    || (operationState.value.successValue?.id != otherOfferIdState.value
                    && wishListResultState.value.getOrNull()?.let { wishList ->
                        operationState.value.successValue
                            ?.isInWishList(wishList, personsState.value, roomsState.value)
                    } == true)
            // Example: offer id "5". If currentOfferIdState is "5", the offer counts as saved
            // whatever the wish list holds. If otherOfferIdState is "5", it does not count as
            // saved even when the wish list contains it. If the wish list result failed, only the
            // first branch can make it true. The remove action receives tripOptionsState as its
            // offerIdState and offerLoadedState as its check state.
            Images(
                scrollState,
                operationState.value,
                inWishList,
                priceState.value,
                extraPriceState.value,
                WishListAddAction(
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
            // ShowTextAction uses the same scope as the rest of the screen, so delayed text
            // coroutines run in that scope.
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

/*
 * Renders a shared wish list loaded by SharedWishListViewModel inside a WAKScreen, together with
 * the user's own favorites from WishListViewModel and per-offer price states. The error list and
 * all three data flows are collected as Compose state, so the screen recomposes whenever any of
 * them emits. The content lambda stores the screen states it receives in a remembered holder,
 * which lets the sheet content hide the modal bottom sheet. When loading fails with HTTP 410, the
 * list is replaced by an animated message and a button back to the main page, and every other
 * state goes to wishListBox.
 */
package pl.tallatix.ui.features.favorite.shared

import androidx.compose.foundation.layout.Arrangement
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.coroutines.launch
import pl.tallatix.R
import pl.tallatix.ui.features.favorite.FavoritePriceBottomSheet
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.favorite.model.WishListUI
import pl.tallatix.ui.features.favorite.model.toWishListUI
import pl.tallatix.ui.features.favorite.wishListBox
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

/**
 * wishListViewModel comes from the caller, while model defaults to the viewModel() instance of the
 * current ViewModelStoreOwner, so recompositions keep the same SharedWishListViewModel.
 */
@Composable
fun SharedWishListScreen(
    wishListViewModel: WishListViewModel,
    model: SharedWishListViewModel = viewModel()
) {
    // The errors are not shown by this composable; they are handed to WAKScreen as its list.
    val errors by model.errors.collectFlowAsState()

    val wishList by model.wishList.collectFlowAsState()
    // favorites feeds two places: its priceData supplies the sheet's tooltip header and text, and
    // its value, converted by toWishListUI, goes to wishListBox. While it holds no value,
    // getOrNull yields null, so the tooltip falls back to empty strings.
    val favorites by wishListViewModel.favoritesFlow.collectFlowAsState()
    val itemStates by model.offerPrices.collectFlowAsState()
    // The sheet content gets no screen states of its own, so the content hands them over.
    val screenStates = remember { mutableStateOf<AppScreenStates?>(null) }


    WAKScreen(
        sheetContent = { scope ->
            val wishListResult = favorites.getOrNull()
            FavoritePriceBottomSheet(
                header = wishListResult?.priceData?.tooltipHeader.orEmpty(),
                text = wishListResult?.priceData?.tooltipText.orEmpty(),
            ) {
                // hide() is a suspend call, so it has to run inside the sheet's coroutine scope.
                scope.launch {
                    // Until content has composed at least once, the holder is null, and the safe
                    // calls make this dismiss do nothing instead of failing.
                    screenStates.value?.modalBottomSheetState?.hide()
                }
            }
        },
        topBar = ComposableSingletonsSharedWishListScreenKt1.lambda1,
        list = errors,
        content = { _, scope, states ->
            screenStates.value = states
            WAKContentWithErrorHandler(
                wishList,
                onRetryLoad = { model.getWishList() },
            ) { state ->
                // A shared wish list that no longer exists is reported as HTTP 410
                if (
                    (((state as? OperationState.Error<*>)?.errorDetails?.exception as? HttpCommunicationException)?.statusCode ?: 0)
                    == 410
                ) {
                    // The outer column fills the screen, and the inner one takes all remaining
                    // height through weight(1f), which pushes the button to the bottom edge.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Spacer(modifier = Modifier.size(Paddings.medium))
                            // Lottie animation composable
                            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loader))
                            // Integer.MAX_VALUE iterations keep the animation repeating for as
                            // long as the message stays on screen.
                            LottieAnimation(composition = composition, modifier = Modifier.size(128.dp), iterations = Integer.MAX_VALUE)

                            Spacer(modifier = Modifier.size(Paddings.medium))

                            // Both texts are given as RemoteConfigKeys entries rather than literal
                            // strings, the first in headline style and the second in bold button
                            // style.
                            WAKText(
                                RemoteConfigKeys.Z1,
                                style = WAKTypography.headlineLargeStyle,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = Paddings.medium),
                            )
                            Spacer(modifier = Modifier.size(Paddings.large))
                            WAKText(
                                RemoteConfigKeys.a2,
                                style = WAKTypography.buttonBoldStyle,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = Paddings.medium),
                            )
                            Spacer(modifier = Modifier.size(Paddings.extraLarge))
                        }
                        // The button sits outside the weighted column, so it stays at the bottom,
                        // and a tap asks the model to go to the main page.
                        WAKButton(
                            RemoteConfigKeys.b2,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Paddings.medium),
                            onClick = {
                                model.toMainPage()
                            },
                        )
                    }

                } else {
                    // This branch is reached for every state except an error carrying an
                    // HttpCommunicationException with status 410. For example, an error with
                    // status 404 yields 404, which is not 410, so it lands here, and a non-error
                    // state yields the fallback 0. The last callback opens the bottom sheet inside
                    // the screen's coroutine scope because show() suspends.
                    wishListBox(
                        wishListViewModel,
                        state.valueIfAvailable as WishListUI?,
                        favorites.getOrNull()?.toWishListUI(),
                        itemStates,
                        true,
                        {},
                        { scope.launch { states.modalBottomSheetState?.show() } },
                    )
                }
            }
        },
    )
}

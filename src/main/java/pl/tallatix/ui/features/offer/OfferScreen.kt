/*
 * Defines shared composable lambdas for icons, an image placeholder and an error callback, plus
 * the OfferScreen entry composable. OfferScreen turns the offer view model's flows and the wish
 * list view model's flows into State objects. It also creates the screen's own local state and
 * hands everything to OfferScreenContent. The States are passed on unread, so their values are
 * read inside the content rather than here.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectFlowAsState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.utils.LocalAnalytics
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.utils.CommonImagePlaceholder

/**
 * Warning icon with no content description, so accessibility services skip it. Its tint is the
 * Material default taken from the surrounding content colour.
 */
val iconLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ui_ic_excl_remarks_24), contentDescription = null)
}

/**
 * Placeholder stretched to the full width of its parent. Its height is left to
 * CommonImagePlaceholder.
 */
val imagePlaceholderLambda: @Composable () -> Unit = {
    CommonImagePlaceholder(
        modifier = Modifier
            .fillMaxWidth()
    )
}

/**
 * Discards the ErrorDetails it receives, so wherever it is used as an error handler nothing is
 * shown or done.
 */
val errorDetailsLambda: @Composable (ErrorDetails) -> Unit = { _ -> }

/**
 * Check icon tinted with the theme colour themeColor18 instead of the content colour.
 */
val tintedIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ui_ic_check_24),
        contentDescription = null,
        tint = WAKColors.themeColor18
    )
}

/**
 * Uses the same drawable as iconLambda but is tinted black, so it does not follow the content
 * colour on dark surfaces.
 */
val colorIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ui_ic_excl_remarks_24),
        contentDescription = null,
        tint = Color.Black
    )
}

/**
 * The offer page: the view model's states and the activity's wish list, with the screen's own
 * sheet, toast and heart states, handed to the screen content.
 */
@Composable
fun OfferScreen(
    viewModel: OfferViewModel = viewModel(),
    wishListViewModel: WishListViewModel,
) {
    val analytics = LocalAnalytics.current
    val errorsState = viewModel.favoritesFlow.collectFlowAsState()
    val offerState = viewModel.basicFlow.collectFlowAsState()
    val offerCheckState = viewModel.priceFlow.collectFlowAsState()
    val opinionsState = viewModel.opinionsExtendedFlow.collectFlowAsState()
    val opinionsFilterState = viewModel.opinionFiltersFlow.collectFlowAsState()
    val weatherState = viewModel.weatherFlow.collectFlowAsState()
    val mapState = viewModel.mapFlow.collectFlowAsState()
    val legalInfoState = viewModel.legalInfoFlow.collectFlowAsState()
    val alternativeRoomState = viewModel.alternativeRoomFlow.collectFlowAsState()
    val adultsState = viewModel.adultsFlow.collectFlowAsState()
    val kidsAgesState = viewModel.kidsAgesFlow.collectFlowAsState()
    val opinionsTextState = viewModel.titleFlow.collectFlowAsState()
    val wishListResultState = wishListViewModel.favoritesFlow.collectFlowAsState()
    val favoritesCountState = wishListViewModel.favoritesCount.collectFlowAsState()
    val addState = wishListViewModel.addOperationFlow.collectFlowAsState()
    val removeState = wishListViewModel.deleteOperationFlow.collectFlowAsState()
    // collectAsState with no initial value only accepts a StateFlow, so these two States start
    // from the flow's current value instead of a placeholder.
    val offerCodeState = wishListViewModel.shareCode.collectAsState()
    val previousOfferCodeState = wishListViewModel.pendingCode.collectAsState()
    // Kept with rememberSaveable so the open sheet survives configuration changes and process
    // recreation. The default saver needs a value it can put in a Bundle.
    val sheetTypeState = rememberSaveable { BottomSheetTypeState() }
    // These four use plain remember, so a clicked opinion, favourite status, pending toast and
    // screen state are lost on a configuration change. Null means none.
    val clickedOpinionState = remember { mutableStateOf<String?>(null) }
    val favoriteStatusState = remember { mutableStateOf<AddToFavoriteStatusType?>(null) }
    val toastMessageState = remember { mutableStateOf<FormattedTextUI?>(null) }
    val screenStatesHolder = remember { mutableStateOf<AppScreenStates?>(null) }
    // rememberScrollState is saveable, so the scroll position survives recreation. It is shared
    // with the content, which does the scrolling.
    val scrollState = rememberScrollState()
    val systemUiController = rememberSystemUiController()

    // The call returns a function, and the trailing parentheses invoke it with no arguments in
    // this same composition.
    OfferScreenContent(
        errorsState = errorsState,
        viewModel = viewModel,
        sheetTypeState = sheetTypeState,
        weatherState = weatherState,
        offerState = offerState,
        opinionsState = opinionsState,
        opinionsFilterState = opinionsFilterState,
        clickedOpinionState = clickedOpinionState,
        mapState = mapState,
        offerCheckState = offerCheckState,
        legalInfoState = legalInfoState,
        screenStatesHolder = screenStatesHolder,
        scrollState = scrollState,
        systemUiController = systemUiController,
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
        toastMessageState = toastMessageState,
        opinionsTextState = opinionsTextState,
        alternativeRoomState = alternativeRoomState,
    )()
}

package pl.tallatix.ui.features.offer.configurator

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.utils.localOfferProducts
import pl.tallatix.ui.widgets.WAKScreen

/**
 * Holds the screen's state holders and passes them to the header, body and content. It keeps no
 * state of its own, so every change goes through these states or the view model.
 */
class OfferConfiguratorScreenContent(
    private val viewModel: OfferConfiguratorViewModel,
    private val headerState: State<OfferConfiguratorHeaderState?>,
    private val sheetState: MutableState<ConfiguratorBottomSheetType?>,
    private val priceState: State<OfferConfiguratorPriceState>,
    private val productsState: State<Boolean?>,
    private val insuranceState: State<OfferConfiguratorProductsUI.Insurance?>,
    private val flightState: State<OfferConfiguratorProductsUI.FlightDetails?>,
    private val roomState: State<OfferConfiguratorProductsUI.Room?>,
    private val resetTimer: MutableLongState,
    private val dateState: State<List<Long?>>,
    private val productsList: State<SnapshotStateList<OfferConfiguratorProductsUI>>,
    private val tabState: State<Int>,
    private val priceChanged: MutableState<Boolean>,
    private val cartState: State<Boolean?>,
    private val priceChangedToast: MutableState<Boolean>,
    private val loadingState: State<Boolean>,
    private val errorState: State<OperationState.Error?>,
    private val luggageState: State<OfferConfiguratorProductsUI.LuggageDetails?>,
    private val expandState: State<Boolean>,
    private val scrollState: ScrollState,
    private val selectedTab: MutableIntState,
    private val selectedOption: State<Option?>,
    private val analytics: WAKAnalytics,
    private val listState: MutableState<LazyListState?>,
    private val filterState: MutableState<OfferConfiguratorFiltersState?>,
    private val sortState: MutableState<Option?>,
    private val footerState: MutableState<Int?>,
    private val insuranceVisible: MutableState<Boolean>,
    private val cancelState: MutableState<OfferConfiguratorCancelState?>,
) {
    @Composable
    operator fun invoke() {
        // Read once per composition so the body and the content always receive the same products
        // value.
        val offerProducts = localOfferProducts.current
        // Always enabled, so every system back press while this screen is composed goes to the
        // callback instead of popping the screen directly.
        BackHandler(
            enabled = true,
            onBack = BackHandlerCallback(viewModel),
        )
        // The footer slot is left empty. Reading productsList.value here subscribes this
        // composition to it, so replacing the list recomposes the screen.
        WAKScreen(
            header = {
                OfferConfiguratorHeader(
                    action = viewModel,
                    state = headerState,
                )
            },
            content = {
                OfferConfiguratorBody(
                    action = viewModel,
                    sheetState = sheetState,
                    priceState = priceState,
                    hasData = productsState,
                    insurance = insuranceState,
                    flightDetails = flightState,
                    room = roomState,
                    products = offerProducts,
                    resetEvent = resetTimer,
                    dates = dateState,
                )
            },
            footer = {},
            items = productsList.value,
        ) {
            // The sheet, price, flight, room, reset timer and date states are the same objects the
            // body gets, so a write from either side is seen by both.
            OfferConfiguratorContent(
                insurance = insuranceState,
                selectedTab = tabState,
                resetTimer = priceChanged,
                hasData = cartState,
                shouldShowInfo = priceChangedToast,
                loading = loadingState,
                error = errorState,
                luggage = luggageState,
                shouldExpand = expandState,
                scrollState = scrollState,
                action = viewModel,
                currentTab = selectedTab,
                products = offerProducts,
                selectedOption = selectedOption,
                headerState = headerState,
                analytics = analytics,
                sheetState = sheetState,
                listState = listState,
                filterState = filterState,
                priceState = priceState,
                hasDataState = productsState,
                sortState = sortState,
                footerState = footerState,
                flightDetails = flightState,
                room = roomState,
                resetEvent = resetTimer,
                dates = dateState,
                showInsurance = insuranceVisible,
                cancelState = cancelState,
            )
        }
    }
}

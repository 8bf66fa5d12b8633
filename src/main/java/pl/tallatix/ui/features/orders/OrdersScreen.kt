/*
 * Composes the orders screen from two view models: their state flows are collected into Compose
 * state, and the screen shows an offline bar, a bottom navigation, a modal bottom sheet and either
 * a loader or the orders content. The sheet type is kept in saveable state shared by the back
 * handler, the sheet content, the clearing effect and the orders content, so each can open or
 * reset the sheet. The sheet state only exists inside WAKScreen's content lambda, so that lambda
 * stores it in screenStates for sheetContent to read.
 */
package pl.tallatix.ui.features.orders

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectFlowAsState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.flow.StateFlow
import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel
import pl.tallatix.ui.widgets.WAKBottomNav
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKLoader
import pl.tallatix.ui.widgets.WAKScreen

/**
 * Default arguments obtain both view models from the current ViewModelStoreOwner, so the same
 * instances survive recomposition and configuration changes.
 */
@Composable
fun OrdersScreen(
    viewModel: OrdersViewModel = viewModel(),
    addViewModel: OrderAddViewModel = viewModel(),
) {
    val errors = collectFlowAsState(addViewModel.errorsFlow)
    // The State objects themselves, not their values, are handed to the children below, so those
    // children read the latest value when they recompose.
    val ordersState = collectFlowAsState(viewModel.ordersState)
    val orderAddState = collectFlowAsState(addViewModel.orderAddStateFlow)
    val orderAddUiState = collectFlowAsState(addViewModel.orderAddUiFlow)
    // Saved across recreation; null means the sheet shows nothing.
    val currentBottomSheetType = rememberSaveable { mutableStateOf<OrderBottomSheetType?>(null) }
    val emailToast = collectFlowAsState(addViewModel.emailStateFlow)
    val focusManager = LocalFocusManager.current
    val documents = collectFlowAsState(viewModel.documentsState)
    val searchQuery = collectFlowAsState(viewModel.searchQueryState)
    // Read through delegation, so the bottom bar recomposes when the favourites count changes.
    val favoritesCount by collectFlowAsState(viewModel.favoritesCountState)
    // The sheet content reaches the sheet state through the states the screen content receives.
    var screenStates by remember { mutableStateOf<AppScreenStates?>(null) }

    // Passed to the orders content; it only resets deleteCompleted to false.
    val hideDeleteToast = { viewModel.deleteCompleted.value = false }

    // Always enabled, so back never leaves through the default handler here: it goes home and
    // drops the sheet type so nothing stale is shown later.
    BackHandler(enabled = true) {
        viewModel.navigationDispatcher.navigateToHome(false)
        currentBottomSheetType.value = null
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // False while loading or on error, since then there is no success value.
        val isOffline = ordersState.value.successValue?.isOffline == true
        if (isOffline) {
            OfflineBar(onClick = LoadOrdersRef(viewModel))
        }
        // Errors from the add view model feed WAKScreen's list.
        WAKScreen(
            bottomBar = {
                WAKBottomNav(
                    // 2 is the orders tab
                    selectedIndex = 2,
                    favoritesCount = favoritesCount,
                    onBottomMenuItemSelected = { idx ->
                        when (idx) {
                            0 -> {
                                viewModel.navigationDispatcher.navigateToHome(false)
                            }

                            1 -> {
                                viewModel.navigationDispatcher.navigateToFavorites(false)
                            }

                            // Selecting the current tab does nothing, and indexes other than 0 to
                            // 3 are ignored too.
                            2 -> {}
                            3 -> {
                                viewModel.navigationDispatcher.navigateToAccount()
                            }
                        }
                    },
                )
            },
            sheetContent = { scope ->
                screenStates?.modalBottomSheetState?.let { sheetState ->
                    OrdersSheetContent(
                        addViewModel, currentBottomSheetType, orderAddState, emailToast, orderAddUiState,
                        viewModel, focusManager,
                    )(scope, sheetState)
                }
            },
            confirmValueChange = SheetValueChange(focusManager),
            list = errors.value,
        ) { paddingValues, scope, states ->
            screenStates = states
            // The type is reset once the sheet is fully hidden.
            LaunchedEffect(states.modalBottomSheetState?.currentValue) { ClearSheetEffect(states, currentBottomSheetType).invoke() }
            WAKContentWithErrorHandler(ordersState.value, LoadOrdersRef(viewModel), Modifier.padding(paddingValues)) {
                val orders = ordersState.value.successValue
                if (orders == null) {
                    // Shown whenever there is no success value, so while loading.
                    LoadingBox()
                } else {
                    Box(modifier = Modifier.padding(paddingValues)) {
                        // Built with the shared states and the sheet scope and states, then called
                        // with the non-null orders.
                        OrdersScreenContent(
                            viewModel, addViewModel, hideDeleteToast, ordersState, documents, searchQuery,
                            currentBottomSheetType, scope, states,
                        )(orders)
                    }
                }
            }
        }
    }
}

/**
 * Full-size box with the loader centred in it.
 */
@Composable
fun LoadingBox() {
    Box(modifier = Modifier.fillMaxSize()) {
        WAKLoader(Modifier.align(Alignment.Center))
    }
}

/**
 * The flow's current value as Compose state, collected while the screen is started.
 */
@Composable
fun <T> collectFlowAsState(flow: StateFlow<T>): State<T> = flow.collectFlowAsState()

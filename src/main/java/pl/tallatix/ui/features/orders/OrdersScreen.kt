package pl.tallatix.ui.features.orders

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectFlowAsState
import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel
import pl.tallatix.ui.widgets.WAKBottomNav
import pl.tallatix.ui.widgets.WAKLoader
import pl.tallatix.ui.widgets.WAKScreen

@Composable
fun OrdersScreen(
    viewModel: OrdersViewModel = viewModel(),
    addViewModel: OrderAddViewModel = viewModel(),
) {
    val errors = collectFlowAsState(addViewModel.errorsFlow)
    val ordersState = collectFlowAsState(viewModel.ordersState)
    val orderAddState = collectFlowAsState(addViewModel.orderAddStateFlow)
    val orderAddUiState = collectFlowAsState(addViewModel.orderAddUiFlow)
    // Saved across recreation and starts on the add-order sheet; null means the sheet shows
    // nothing.
    var currentBottomSheetType by rememberSaveable { mutableStateOf<BottomSheetType?>(BottomSheetType.ADD_ORDER) }
    val emailToast = collectFlowAsState(addViewModel.emailStateFlow)
    val focusManager = LocalFocusManager.current
    val documents = collectFlowAsState(viewModel.documentsState)
    val searchQuery = collectFlowAsState(viewModel.searchQueryState)
    val favoritesCount by collectFlowAsState(viewModel.favoritesCountState)

    val hideDeleteToast = { viewModel.showDeleteToast(false) }

    // Always intercepts back: goes home and clears the sheet type so no sheet content remains.
    BackHandler(enabled = true) {
        viewModel.navigationDispatcher.navigateToHome(false)
        currentBottomSheetType = null
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The offline bar appears only after a successful load that reports offline; retry reloads
        // the orders.
        val isOffline = ordersState.value.successValue?.isOffline == true
        if (isOffline) {
            OfflineBar(onRetry = viewModel::loadOrders)
        }
        WAKScreen(
            bottomBar = {
                WAKBottomNav(
                    // 2 is the orders tab
                    selectedIndex = 2,
                    favoritesCount = favoritesCount,
                    callback = { idx ->
                        when (idx) {
                            0 -> {
                                viewModel.navigationDispatcher.navigateToHome(false)
                            }

                            1 -> {
                                viewModel.navigationDispatcher.navigateToFavorites(false)
                            }

                            // Already on this tab, so selecting it again does nothing.
                            2 -> {}
                            3 -> {
                                viewModel.navigationDispatcher.navigateToAccount()
                            }
                        }
                    },
                )
            },
            sheetContent = { sheetState ->
                val scope = rememberCoroutineScope()
                when (currentBottomSheetType) {
                    // Callbacks are passed as class instances that hold the view models, scope and
                    // sheet state they need.
                    BottomSheetType.ADD_ORDER -> {
                        OrderAddSheetContent(
                            currentStep = orderAddState.value,
                            orderAddUI = orderAddUiState.value,
                            emailToast = emailToast.value,
                            removeEmailToastFlag = RemoveToastEmailToastFlag(addViewModel),
                            onSubmit = SheetSubmitAction(addViewModel, scope, viewModel, focusManager, sheetState, orderAddState),
                            onDismiss = SheetDismissAction(focusManager, scope, sheetState),
                            onFirstStepNextClick = OrderAddFirstStepAction(addViewModel),
                            onOrderEmailChange = addViewModel::setOrderEmail,
                            onCodeChange = addViewModel::setOrderCode,
                            onSaveLater = {
                                currentBottomSheetType = BottomSheetType.SAVE_LATER
                            },
                            focusManager = focusManager,
                            onNotEmailClick = {
                                currentBottomSheetType = BottomSheetType.PASS_LOST
                            },
                        )
                    }

                    // Switched here from the add-order sheet's save-later callback.
                    BottomSheetType.SAVE_LATER -> {
                        SaveLaterSheetContent()
                    }

                    // Switched here from the add-order sheet's not-email callback.
                    BottomSheetType.PASS_LOST -> {
                        LostPasswordSheetContent()
                    }

                    // No sheet type, such as after back was pressed, so the sheet is left empty.
                    null -> {}
                }
            },
            dismissSheet = {
                focusManager.clearFocus(false)
            },
            snackbarData = errors.value,
            showToast = {
                val orders = ordersState.value.successValue
                if (orders == null) {
                    // Shown whenever there is no success value, so while loading and after a
                    // failed load alike.
                    LoadingBox()
                } else {
                    // The list is told whether the add-order sheet is the active one.
                    OrdersList(
                        orders = orders,
                        documents = documents.value,
                        searchQuery = searchQuery.value,
                        isAddOrderSheet = currentBottomSheetType == BottomSheetType.ADD_ORDER,
                        orderAddState = orderAddState.value,
                        onDeleteToastHide = hideDeleteToast,
                        onLoadMore = viewModel::updateMoreData,
                        onAddOrderClick = addViewModel::resetOrderStates,
                    )
                }
            },
        )
    }
}

/**
 * Fills the area and centres the loader.
 */
@Composable
fun LoadingBox() {
    Box(modifier = Modifier.fillMaxSize()) {
        WAKLoader(Modifier.align(Alignment.Center))
    }
}

/*
 * Renders the orders list and routes each user action to a small handler that calls the orders
 * view model, its navigation dispatcher or the add-order view model. Loading, download, error and
 * deletion values are read from Compose State during composition, so a change in any of them
 * recomposes the list. Both the add-order handler and the delete lambda set sheetTypeState before
 * showing the shared bottom sheet, so the sheet type is already chosen when it opens.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel
import pl.tallatix.ui.features.orders.model.OrdersUI

class OrdersScreenContent(
    private val viewModel: OrdersViewModel,
    private val addViewModel: OrderAddViewModel,
    private val onDismiss: () -> Unit,
    private val orderState: State<OperationState<OrdersUI>>,
    private val operationState: State<OperationState<String>>,
    private val errorMessage: State<String>,
    private val sheetTypeState: MutableState<OrderBottomSheetType?>,
    private val scope: CoroutineScope,
    private val screenStates: AppScreenStates
) {
    @Composable
    operator fun invoke(orders: OrdersUI) {
        // Adding an order is disabled while either load runs; for example, orders InProgress with
        // add loading false still gives isLoading true and addOrderEnabled false.
        val isLoading = orderState.value is OperationState.InProgress || addViewModel.loading.value
        
        OrdersListBox(
            orders = orders,
            onFindHolidaysClick = ShowOfferListingDefaults(viewModel),
            onAddOrderClick = ShowAddOrderSheet(addViewModel, sheetTypeState, scope, screenStates),
            onRateClick = ToAddOpinion(viewModel),
            onShowDocumentsClick = ToOrderDocuments(viewModel),
            onShowDetailsClick = ToOrderDetails(viewModel),
            onPhoneClick = CallContractorOffice(viewModel),
            onEmailClick = EmailContractorOffice(viewModel),
            addOrderEnabled = !isLoading,
            onDocumentDownload = DownloadDocument(viewModel),
            deleteDocuments = { orderId ->
                sheetTypeState.value = OrderBottomSheetType.DeleteDocuments
                viewModel.pendingDeleteOrderNumber = orderId
                scope.launch { screenStates.modalBottomSheetState?.show() }
            },
            isDocumentDownloading = operationState.value,
            errorDownloadOrderId = errorMessage.value,
            isDeleteToastVisible = viewModel.deleteCompleted.value,
            hideDeleteToast = onDismiss,
            orderIdToDelete = viewModel.pendingDeleteOrderNumber
        )

        // The effect is keyed on Unit, so it starts once each time this branch enters composition
        // while deleteCompleted is true, and is cancelled if the branch leaves composition.
        if (viewModel.deleteCompleted.value) {
            LaunchedEffect(Unit) {
                DelayedActionEffect(scope = scope, action = onDismiss).invoke()
            }
        }
    }
}

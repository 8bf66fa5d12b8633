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

/**
 * Holds the states and callbacks of the orders screen. The states are read inside invoke, so every
 * recomposition picks up their current values.
 */
class OrdersScreenContent(
    private val viewModel: OrdersViewModel,
    private val addViewModel: OrderAddViewModel,
    private val onDismiss: () -> Unit,
    private val orderState: State<OperationState>,
    private val operationState: State<OperationState>,
    private val errorMessage: State<String?>,
    private val sheetTypeState: MutableState<OrderBottomSheetType>,
    private val scope: CoroutineScope,
    private val screenStates: AppScreenStates
) {
    @Composable
    operator fun invoke(orders: OrdersUI) {
        // The list shows loading while either the orders operation is in progress or the add-order
        // model is loading.
        val isLoading = orderState.value is OperationState.InProgress || addViewModel.loading.value
        
        ordersListBox(
            orders = orders,
            onShowOfferListingDefaults = { viewModel.navigationDispatcher.toOfferListingDefaults() },
            onShowAddOrder = { 
                addViewModel.currentStep.q(1) // Pierwszy krok wybierany po odpaleniu bottom sheet.
                addViewModel.loadOrderAddFirstStep()
                sheetTypeState.value = OrderBottomSheetType.AddOrder
            },
            onToAddOpinion = viewModel::toAddOpinion,
            onToOrderDocuments = viewModel::toOrderDocuments,
            onToOrderDetails = viewModel::toOrderDetails,
            onCallContractorOffice = viewModel::callContractorOffice,
            onEmailContractorOffice = viewModel::emailContractorOffice,
            isLoading = isLoading,
            onDownloadDocument = viewModel::downloadDocument,
            onDeleteOrder = { orderId ->
                sheetTypeState.value = OrderBottomSheetType.DeleteDocuments
                viewModel.pendingDeleteOrderNumber = orderId
                scope.launch { screenStates.modalBottomSheetState?.g() }
            },
            operationState = operationState.value,
            errorMessage = errorMessage.value,
            isDocumentDeleted = viewModel.deleteCompleted.value,
            onDismiss = onDismiss,
            pendingDeleteOrderNumber = viewModel.pendingDeleteOrderNumber
        )

        // The Unit key makes the effect run once while deleteCompleted stays true. If it turns
        // false, the effect is cancelled, and a later true starts it again.
        if (viewModel.deleteCompleted.value) {
            LaunchedEffect(Unit) {
                deleteCompletedEffect(scope = scope, onDismiss = onDismiss)
            }
        }
    }
}

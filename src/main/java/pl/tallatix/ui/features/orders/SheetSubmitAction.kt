/*
 * Handles submit from the add-order sheet. Below step 3 it copies the order id and SMS code from
 * the current add UI into the add view model and calls addOrder. At step 3 or later it hides the
 * sheet, reloads orders and opens the added order's details. Focus is cleared in both branches.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel
import pl.tallatix.ui.features.orders.model.OrderAddUI

class SheetSubmitAction(
    private val addViewModel: OrderAddViewModel,
    private val scope: CoroutineScope,
    private val viewModel: OrdersViewModel,
    private val focusManager: FocusManager,
    private val sheetState: ModalBottomSheetState,
    private val operationState: State<OperationState<OrderAddUI?>>,
) : Function0<Unit> {
    override fun invoke() {
        if (addViewModel.currentStep.value < 3) {
            // Both fields are set before addOrder runs; a null UI value makes both null.
            addViewModel.orderId = addViewModel.orderAddUiFlow.value?.orderId
            addViewModel.email = addViewModel.orderAddUiFlow.value?.orderSMSCode
            addViewModel.addOrder()
        } else {
            scope.launch { sheetState.hide() }
            viewModel.loadOrders()
            // Navigation only happens with a success value holding a non-null orderId; orderId
            // 1234 gives orderNumber "WAK1234".
            operationState.value.successValue?.let { add ->
                add.orderId?.let { order ->
                    viewModel.navigationDispatcher.toOrderDetails(
                        orderNumber = "WAK${order.toLong()}",
                        documents = false,
                    )
                }
            }
        }

        focusManager.clearFocus(false)
    }
}

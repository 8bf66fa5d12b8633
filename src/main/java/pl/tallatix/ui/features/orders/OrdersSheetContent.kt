/*
 * Picks which modal bottom sheet body to compose from the sheet type held in shared mutable state.
 * For adding an order, it feeds the add view model's step and loading flags and the three states
 * into the add sheet, and wires its callbacks as small action objects. For deleting documents, it
 * deletes the pending order's documents and hides the sheet. With no type selected, it only hides
 * the sheet. Reading the type's value during composition means that changing the type recomposes
 * this content.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.orders.addOrder.OrderAddModalBottomSheet
import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel
import pl.tallatix.ui.features.orders.model.OrderAddUI

internal class OrdersSheetContent(
    private val addViewModel: OrderAddViewModel,
    private val sheetTypeState: MutableState<OrderBottomSheetType?>,
    private val loadState: State<OperationState<OrderAddUI?>>,
    private val operationState: State<OperationState<Boolean>>,
    private val orderAddState: State<OrderAddUI?>,
    private val viewModel: OrdersViewModel,
    private val focusManager: FocusManager,
) {
    @Composable
    operator fun invoke(scope: CoroutineScope, state: ModalBottomSheetState) {
        when (sheetTypeState.value) {
            OrderBottomSheetType.AddOrder -> {
                // Loading shows while loadState is InProgress or the add view model's own loading
                // flag is true; the submit action receives loadState as its operation state.
                OrderAddModalBottomSheet(
                    orderAddUIContent = loadState.value,
                    isEmailCodeSend = operationState.value,
                    ui = orderAddState.value,
                    step = addViewModel.currentStep.intValue,
                    isLoading = loadState.value is OperationState.InProgress || addViewModel.loading.value,
                    removeToastEmailToastFlag = RemoveToastEmailToastFlag(addViewModel),
                    goToNextStep = SheetSubmitAction(
                        addViewModel = addViewModel,
                        scope = scope,
                        viewModel = viewModel,
                        focusManager = focusManager,
                        sheetState = state,
                        operationState = loadState
                    ),
                    onClose = SheetDismissAction(focusManager, scope, state),
                    onEmailSend = OrderAddFirstStepAction(addViewModel)
                )
            }

            OrderBottomSheetType.DeleteDocuments -> {
                OrderDeleteModalBottomSheet(
                    {
                        // The pending order number is read when the user confirms, and the sheet
                        // hides right after the delete call.
                        viewModel.deleteDocuments(viewModel.pendingDeleteOrderNumber)
                        scope.launch { state.hide() }
                    },
                    { scope.launch { state.hide() } })
            }

            else -> {
                // No sheet type selected: make sure the sheet is hidden
                LaunchedEffect(Unit) {
                    // Keyed on Unit, this hide runs once each time this branch enters composition,
                    // not on every recomposition.
                    scope.launch { state.hide() }
                }
            }
        }
    }
}

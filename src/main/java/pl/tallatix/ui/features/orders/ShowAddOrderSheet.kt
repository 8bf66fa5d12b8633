/*
 * Prepares the add-order view model before switching the shared sheet type, so the sheet is shown
 * only after its state is set.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel

/**
 * Opens the add-order sheet on its first step.
 */
internal class ShowAddOrderSheet(
    private val orderAddViewModel: OrderAddViewModel,
    private val sheetTypeState: MutableState<OrderBottomSheetType?>,
    private val scope: CoroutineScope,
    private val screenStates: AppScreenStates,
) : () -> Unit {
    override fun invoke() {
        orderAddViewModel.currentStep.intValue = 1 // Pierwszy krok wybierany po odpaleniu bottom sheet.
        // The step is already 1 when loading starts.
        orderAddViewModel.loadOrderAddFirstStep()
        sheetTypeState.value = OrderBottomSheetType.AddOrder
        // show is suspending, so it runs in scope; a null sheet state shows nothing but keeps the
        // earlier changes.
        scope.launch { screenStates.modalBottomSheetState?.show() }
    }
}

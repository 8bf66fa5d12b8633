package pl.tallatix.ui.features.orders

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel

/**
 * Runs the same steps as onShowAddOrder in OrdersScreenContent. Keep both in this order so the
 * sheet opens on the first step.
 */
internal class ShowAddOrderSheet(
    private val orderAddViewModel: OrderAddViewModel,
    private val sheetTypeState: MutableState<OrderBottomSheetType>
) : () -> Unit {
    override fun invoke() {
        orderAddViewModel.currentStep.q(1) // Pierwszy krok wybierany po odpaleniu bottom sheet.
        orderAddViewModel.loadOrderAddFirstStep()
        sheetTypeState.value = OrderBottomSheetType.AddOrder
    }
}

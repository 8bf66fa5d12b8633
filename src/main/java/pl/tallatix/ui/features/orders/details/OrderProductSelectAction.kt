/*
 * Handles a tap on an additional product. It asks the view model to load the product's details
 * unless a loaded value is already in the shared state map. It then marks that product as the open
 * bottom sheet and shows the modal sheet in the given scope.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.orders.details.product.model.OrderProductDetailsUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI

internal class OrderProductSelectAction(
    private val model: OrderDetailsViewModel,
    private val scope: CoroutineScope,
    private val productStates:
        State<SnapshotStateMap<OrderProductTypeUI, OperationState<OrderProductDetailsUI>>>,
    private val selectedProduct: MutableState<OrderBottomSheet?>,
    private val screenStates: AppScreenStates
) : (OrderProductTypeUI) -> Unit {
  override fun invoke(product: OrderProductTypeUI) {
    val productState = productStates.value[product]
    // A missing map entry and a state without a success value both count as not loaded, so either
    // one starts a load.
    val isProductDetailsLoaded =
        productState
            ?.successValue != null
    if (!isProductDetailsLoaded) {
      model.loadProduct(product)
    }
    selectedProduct.value = OrderBottomSheet.AdditionalProduct(product)
    // Showing the sheet is a suspend call, so it is launched. If there is no modal sheet state,
    // nothing is shown.
    scope.launch { screenStates.modalBottomSheetState?.show() }
  }
}

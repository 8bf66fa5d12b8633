/*
 * Watches the screen's modal bottom sheet and, each time its current value becomes Hidden, copies
 * each luggage and parking item's stored values back into its editable ones. snapshotFlow emits
 * only when the read value changes. collect suspends for as long as the calling coroutine lives. A
 * missing sheet state yields null rather than Hidden, so nothing is reset in that case.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

internal class SheetHiddenWatcher(
    private val screenStates: AppScreenStates,
    private val productsState: State<OperationState<OfferConfiguratorProductsUI?>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reset stanu "temp" w lokalnych VM kiedy sheet się schowa
        snapshotFlow { screenStates.modalBottomSheetState?.currentValue }
            .collect { value ->
                if (value == ModalBottomSheetValue.Hidden) {
                    // Products are read at the moment the sheet hides, so if they carry no success
                    // value, nothing is reset. Luggage items get minSelected back from minCount
                    // and selectedCount back from count.
                    productsState.value.successValue?.luggage?.items?.forEach {
                        it.minSelected.value = it.minCount.value
                        it.selectedCount.value = it.count.value
                    }
                    // Parking items get startValue back from firstState and endValue back from
                    // secondState.
                    productsState.value.successValue?.parking?.items?.forEach {
                        it.startValue.value = it.firstState.value
                        it.endValue.value = it.secondState.value
                    }
                }
            }
    }
}

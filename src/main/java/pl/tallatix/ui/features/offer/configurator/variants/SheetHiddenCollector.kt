/*
 * Reacts to bottom sheet values but acts only when the sheet reaches Hidden while the watched
 * operation holds a success value.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.flow.FlowCollector

// Once the sheet is hidden, clears the pending value and reloads when a reset was requested.
internal class SheetHiddenCollector(
    private val viewModel: OfferConfiguratorVariantsViewModel,
    private val operationState: State<OperationState<*>>,
    private val pendingItem: MutableState<Any?>,
    private val shouldReset: MutableState<Boolean>
) : FlowCollector<ModalBottomSheetValue> {
    override suspend fun emit(value: ModalBottomSheetValue) {
        if (operationState.value.successValue != null && value == ModalBottomSheetValue.Hidden) {
            pendingItem.value = null

            // The flag is cleared before loadNewFilters runs, so a later Hidden emission reloads
            // only if a reset is requested again.
            if (shouldReset.value) {
                shouldReset.value = false
                viewModel.loadNewFilters()
            }
        }
    }
}

/*
 * Applies the insurance sheet's confirmation. The checked item, or null, goes to the helper's
 * pending state, refreshSelectedRoomCheck runs, and the time state holds a fresh stamp for three
 * seconds.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.OfferProductsHelper

class InsuranceSheetConfirmAction(
    private val bottomSheetType: ConfiguratorBottomSheetType,
    private val productsHelper: OfferProductsHelper,
    private val viewModel: OfferConfiguratorViewModel,
    private val scope: CoroutineScope,
    private val timeState: MutableLongState,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless the sheet type is Insurance.
        val type = bottomSheetType as ConfiguratorBottomSheetType.Insurance
        val isChecked = type.insuranceItem.selected.value
        if (isChecked) {
            productsHelper.pendingState.value = type.insuranceItem
        } else {
            productsHelper.pendingState.value = null
        }
        viewModel.refreshSelectedRoomCheck()

        val newTimestamp = System.currentTimeMillis()
        timeState.value = newTimestamp

        scope.launch {
            // The sheet hides only if the item is still selected when the coroutine runs, so an
            // unchecked confirm leaves it open.
            if (type.insuranceItem.selected.value) {
                sheetState.hide()
            }
            delay(3000L)
            // Only the call that set this stamp clears it; a later confirm within three seconds
            // overwrites it.
            if (timeState.value == newTimestamp) {
                timeState.value = 0L
            }
        }
    }
}

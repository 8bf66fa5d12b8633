/*
 * Flips the selection of the promise held by a Promise sheet type and mirrors it into the helper's
 * selected state. It then refreshes the room check and shows the sheet only on selection. It sets
 * the same three-second timestamp marker as other toggles.
 */
package pl.tallatix.ui.features.offer.configurator

import kotlinx.coroutines.delay
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.OfferProductsHelper

internal class PromiseSheetToggleAction(
    private val sheetType: ConfiguratorBottomSheetType,
    private val productsHelper: OfferProductsHelper,
    private val viewModel: OfferConfiguratorViewModel,
    private val scope: CoroutineScope,
    private val timestampState: MutableLongState,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Any sheet type other than Promise makes this cast throw ClassCastException.
        val promiseSheet = sheetType as ConfiguratorBottomSheetType.Promise
        promiseSheet.promise.selectedState.value = !promiseSheet.promise.selectedState.value
        productsHelper.getSelectedState().value =
            if (promiseSheet.promise.selectedState.value) promiseSheet.promise else null
        viewModel.refreshSelectedRoomCheck()
        val timestamp = System.currentTimeMillis()
        timestampState.longValue = timestamp
        scope.launch {
            // Reads the already flipped value; deselecting skips showing but still runs the delay
            // so the marker is cleared.
            if (promiseSheet.promise.selectedState.value) {
                sheetState.show()
            }
            kotlinx.coroutines.delay(3000L)
            // Clear the marker unless a newer toggle has replaced it meanwhile
            if (timestampState.longValue == timestamp) {
                timestampState.longValue = 0L
            }
        }
    }
}

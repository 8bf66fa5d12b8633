/*
 * Applies a parking choice from its bottom sheet. Every loaded parking item is deselected, then
 * the sheet's item takes the new flag. Selecting saves the current start and end into the spare
 * states and, when a price is cached, hands item and price to the helper. Deselecting restores the
 * saved dates and clears the helper. The sheet then hides, and the click stamp is cleared three
 * seconds later unless a newer click replaced it.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI

class ParkingSelectionAction(
    private val bottomSheetType: ConfiguratorBottomSheetType,
    private val productsHelper: OfferProductsHelper,
    private val viewModel: OfferConfiguratorViewModel,
    private val scope: CoroutineScope,
    private val productsUiState: State<*>,
    private val parkingPricesState: State<*>,
    private val clickTimeState: MutableLongState,
    private val sheetState: ModalBottomSheetState
) : (LocalDate, LocalDate, Boolean) -> Unit {
    override fun invoke(start: LocalDate, end: LocalDate, selected: Boolean) {
        val state = productsUiState.value as OperationState<*>
        val uiState = state.successValue as OfferConfiguratorProductsUI?

        uiState?.parking?.items?.forEach {
            it.selected.value = false
        }

        val type = bottomSheetType as ConfiguratorBottomSheetType.Parking
        type.parkingItem.selected.value = selected
        val item = type.parkingItem

        if (selected) {
            item.thirdState.value = item.startValue.value
            item.fourthState.value = item.endValue.value

            // If no successful price is cached for the item's summary, the helper keeps its
            // previous values.
            val priceMap = parkingPricesState.value as Map<*, *>
            val priceState = priceMap[item.summary] as OperationState<*>?
            val price = priceState?.successValue as OfferParkingPriceUI?
            if (price != null) {
                productsHelper.filterState.value = item
                productsHelper.countState.value = price
            }
        } else {
            // Rolls the dates back to the values saved by the last selection.
            item.startValue.value = item.thirdState.value
            item.endValue.value = item.fourthState.value
            productsHelper.filterState.value = null
            productsHelper.countState.value = null
        }
        viewModel.refreshSelectedRoomCheck()

        val timestamp = System.currentTimeMillis()
        clickTimeState.value = timestamp
        // The sheet hides whether or not the item ended up selected.
        scope.launch {
            sheetState.hide()
            delay(3000L)
            if (clickTimeState.value == timestamp) {
                clickTimeState.value = 0L
            }
        }
    }
}

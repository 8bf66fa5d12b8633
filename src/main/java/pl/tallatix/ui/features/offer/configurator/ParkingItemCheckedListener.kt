/*
 * Handles a checkbox toggle on a parking option. It logs a click event, then writes the chosen
 * item and its loaded price into the helper's filterState and countState, or clears both. The
 * price is looked up by the item's summary, not by the item itself. It then asks the view model to
 * recheck the selected room and records a click time, which a coroutine resets to zero after three
 * seconds unless a later click has replaced it.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI

class ParkingItemCheckedListener(
    private val analytics: WAKAnalytics,
    private val helper: OfferProductsHelper,
    private val viewModel: OfferConfiguratorViewModel,
    private val scope: CoroutineScope,
    private val operationStates: State<SnapshotStateMap<Triple<Int, Any, Any>?, OperationState<OfferParkingPriceUI>>>,
    private val clickTimeState: MutableLongState,
) : (OfferConfiguratorProductsUI.Parking.Item) -> Unit {

    override operator fun invoke(item: OfferConfiguratorProductsUI.Parking.Item) {
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_cross_sell_section",
            layerNameValue = "pdp:_cross_sell:_parking_layer",
            clickTypeValue = if (item.selected.value) "a:_checkbox" else "d:_checkbox",
            clickTextValue = "select",
            contentTypeValue = "parking",
            pageTypeValue = "offer",
            buttonStateValue = "active",
        )

        // Unlike the "other" list, only one parking item is held at a time, and selecting
        // overwrites the previous item and price. If no successful price exists for the summary,
        // both fields keep their old values.
        if (item.selected.value) {
            operationStates.value
                .get(item.summary)
                ?.successValue
                ?.let { it as OfferParkingPriceUI }
                ?.let { parking ->
                    helper.filterState.value = item
                    helper.countState.value = parking
                }
        } else {
            // Both fields are cleared together, just as they are set together above, so along this
            // listener they are either both set or both null.
            helper.filterState.value = null
            helper.countState.value = null
        }

        with(viewModel) { refreshSelectedRoomCheck() }

        // Two clicks in the same millisecond get the same stamp, so the earlier click's coroutine
        // would also clear the later click's stamp.
        val clickTime = System.currentTimeMillis()
        clickTimeState.longValue = clickTime
        scope.launch {
            delay(3_000)
            // Reset only if no newer click has replaced this one in the meantime
            if (clickTimeState.longValue == clickTime) {
                clickTimeState.longValue = 0
            }
        }
    }
}

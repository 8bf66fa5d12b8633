/*
 * Handles a luggage checkbox toggle in the same order as the insurance handler: analytics,
 * selection update, room recheck, then a timestamp cleared after three seconds. Unlike insurance,
 * several luggage items can be chosen at once, and each is kept in the helper's list paired with
 * its loaded price.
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
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

class LuggageSelectionAction(
    private val analytics: WAKAnalytics,
    private val helper: OfferProductsHelper,
    private val model: OfferConfiguratorViewModel,
    private val scope: CoroutineScope,
    private val luggageStates: State<SnapshotStateMap<Any, OperationState<OfferLuggagePriceUI>>>,
    private val timeState: MutableLongState
) : (OfferConfiguratorProductsUI.Luggage.Item) -> Unit {
    override fun invoke(item: OfferConfiguratorProductsUI.Luggage.Item) {
        val checked = item.checkedState.value
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_cross_sell_section",
            clickTypeValue = if (checked) "a:_checkbox" else "d:_checkbox",
            clickTextValue = "select",
            contentTypeValue = "luggage",
            layerNameValue = "pdp:_cross_sell:_luggage_layer",
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )
        if (checked) {
            // Prices are looked up by the item's summary, not its code, so the map must be keyed
            // the same way.
            val state = luggageStates.value[item.summary]
            val value = state?.successValue
            // If the price has not loaded successfully, a checked item is not added at all, and
            // any earlier entry for its code stays as it was.
            if (value != null) {
                // Removing by code first keeps at most one entry per code, so checking an item
                // again replaces its old price instead of duplicating it.
                helper.items.removeIf { pair ->
                    pair.first.code == item.code
                }
                helper.items.add(item to value)
            }
        } else {
            helper.items.removeIf { pair ->
                pair.first.code == item.code
            }
        }
        model.refreshSelectedRoomCheck()
        val timestamp = System.currentTimeMillis()
        timeState.longValue = timestamp
        // Resets the timestamp after 3 s unless a newer change has replaced it
        scope.launch {
            delay(3000L)
            if (timeState.longValue == timestamp) {
                timeState.longValue = 0L
            }
        }
    }
}

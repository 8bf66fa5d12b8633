/*
 * Handles a checkbox toggle on an "other" cross-sell product. It logs a click event whose click
 * type depends on the selected flag read at call time, then adds the product to the helper's
 * shared products list or removes it. An add uses the price already loaded in the per-product
 * operation states. After the list changes, it asks the view model to recheck the selected room,
 * then stamps a click time that a coroutine clears three seconds later.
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
import pl.tallatix.ui.features.offer.configurator.products.other.model.OfferOtherProductPriceUI

class OtherItemCheckedListener(
    private val analytics: WAKAnalytics,
    private val helper: OfferProductsHelper,
    private val viewModel: OfferConfiguratorViewModel,
    private val scope: CoroutineScope,
    private val operationStates: State<SnapshotStateMap<Any, OperationState<OfferOtherProductPriceUI>>>,
    private val clickTimeState: MutableLongState,
) : (OfferConfiguratorProductsUI.Other) -> Unit {

    override operator fun invoke(other: OfferConfiguratorProductsUI.Other) {
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_cross_sell_section",
            layerNameValue = "pdp:_cross_sell:_other_layer",
            clickTypeValue = if (other.selected.value) "a:_checkbox" else "d:_checkbox",
            clickTextValue = "select",
            contentTypeValue = "other",
            pageTypeValue = "offer",
            buttonStateValue = "active",
        )

        // Selected: the product is paired with its loaded price; if the map has no entry or no
        // success value, the list is left unchanged.
        if (other.selected.value) {
            operationStates.value
                .get(other)
                ?.successValue
                ?.let { it as OfferOtherProductPriceUI }
                ?.let { helper.products.add(other to it) }
        } else {
            // Deselected: removes every pair whose product equals this one, so repeated adds of
            // the same product are all cleared.
            helper.products.removeIf { it.first == other }
        }

        with(viewModel) { refreshSelectedRoomCheck() }

        // Example: a click at 1000 sets the state to 1000, and a second click at 2500 overwrites
        // it. The first coroutine, waking at 4000, finds no match and leaves the state alone; only
        // the second clears it, at 5500.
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

/*
 * Handles an insurance checkbox toggle: it logs an analytics click, stores or clears the chosen
 * item as the helper's single pending insurance, asks the view model to recheck the selected room,
 * then stamps a shared timestamp that a coroutine clears three seconds later. The item's selected
 * state must already hold the new value when this runs, because both the analytics click type and
 * the pending choice are read from it.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

class InsuranceSelectAction(
    private val analytics: WAKAnalytics,
    private val helper: OfferProductsHelper,
    private val model: OfferConfiguratorViewModel,
    private val scope: CoroutineScope,
    private val timeState: MutableLongState
) : (OfferConfiguratorProductsUI.Insurance.Item) -> Unit {
    override fun invoke(item: OfferConfiguratorProductsUI.Insurance.Item) {
        // Read once, so the analytics event and the pending update agree on the same state.
        val checked = item.selected.value
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_cross_sell_section",
            clickTypeValue = if (checked) "a:_checkbox" else "d:_checkbox",
            clickTextValue = "select",
            contentTypeValue = "insurance",
            layerNameValue = "pdp:_cross_sell:_insurance_layer",
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )
        if (checked) {
            helper.pendingState.value = item
        } else {
            helper.pendingState.value = null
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

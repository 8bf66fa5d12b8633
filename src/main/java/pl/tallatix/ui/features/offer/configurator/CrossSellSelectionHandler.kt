/*
 * Reacts to a cross-sell promesa checkbox toggle by logging whether it was checked or unchecked,
 * storing or clearing the item in the shared products helper, asking the view model to refresh its
 * selected room check, and stamping the time of the change. The timestamp state is cleared three
 * seconds later by a coroutine, unless a newer toggle has overwritten it in the meantime.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

internal class CrossSellSelectionHandler(
    private val analytics: WAKAnalytics,
    private val helper: OfferProductsHelper,
    private val viewModel: OfferConfiguratorViewModel,
    private val scope: CoroutineScope,
    private val timestampState: MutableLongState,
) : (OfferConfiguratorProductsUI.Promise.Item) -> Unit {

    override fun invoke(promise: OfferConfiguratorProductsUI.Promise.Item) {
        val selectedState = promise.selectedState
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_cross_sell_section",
            layerNameValue = "pdp:_cross_sell:_promesa_layer",
            clickTypeValue = if (selectedState.value) "a:_checkbox" else "d:_checkbox",
            buttonStateValue = "active",
            clickTextValue = "select",
            contentTypeValue = "promesa",
            pageTypeValue = "offer",
        )
        // The selected state already holds the new value, so true means the item was just checked;
        // the helper keeps a single promise, so checking one replaces any earlier choice.
        if (selectedState.value) {
            helper.selectedState.value = promise
        } else {
            helper.selectedState.value = null
        }
        viewModel.refreshSelectedRoomCheck()

        val now = System.currentTimeMillis()
        timestampState.longValue = now
        // Reset the timestamp after 3 seconds unless a newer selection replaced it.
        scope.launch {
            delay(3000L)
            // Example: toggles at 1000 and 2500 ms; the first coroutine wakes at 4000, sees 2500
            // and leaves it, and the second clears it to 0 at 5500.
            if (timestampState.longValue == now) {
                timestampState.longValue = 0L
            }
        }
    }
}

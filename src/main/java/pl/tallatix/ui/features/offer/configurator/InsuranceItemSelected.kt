/*
 * Handles a tap on an insurance item's details: it logs an analytics click, stores the item as the
 * selected bottom sheet, then asks the modal sheet to show.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

class InsuranceItemSelected(
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val selectedSheet: MutableState<ConfiguratorBottomSheetType?>,
    private val states: AppScreenStates,
) : (OfferConfiguratorProductsUI.Insurance.Item) -> Unit {

    override fun invoke(insurance: OfferConfiguratorProductsUI.Insurance.Item) {
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_cross_sell_section",
            layerNameValue = "pdp:_cross_sell:_insurance_layer",
            clickTypeValue = "button_link",
            clickTextValue = "zobacz_szczegoly",
            contentTypeValue = "insurance",
            pageTypeValue = "offer",
            buttonStateValue = "active",
        )
        // Set before the show request, so the sheet state already holds this item when the sheet
        // opens.
        selectedSheet.value = ConfiguratorBottomSheetType.Insurance(insurance)
        scope.launch {
            // Showing suspends, hence the coroutine; if the screen states hold no modal sheet
            // state, nothing opens.
            states.modalBottomSheetState?.show()
        }
    }
}

/*
 * Click handler for the offer screen's configurator button. It reads the passenger count, selected
 * items and offer state from Compose state when invoked, logs two analytics events, then asks the
 * view model to open the configurator.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.model.OfferBasicUI

class OfferScreenConfiguratorAction(
    private val analytics: WAKAnalytics,
    private val offerViewModel: OfferViewModel,
    private val passengerCount: State<Int>,
    private val selectedItems: State<List<String>>,
    private val offerState: State<OperationState<*>>
) : () -> Unit {

    override fun invoke() {
        analytics.trackDetailedEvent("pdp_click",sectionNameValue = "pdp_tab_section", layerNameValue = "pdp_layer", clickTypeValue = "button_primary",clickTextValue = "dopasuj_oferte", clickNameValue = "",pageTypeValue = "offer", buttonStateValue = "sticky")
        // Encodes passenger and item counts for the event; with 2 passengers and 3 selected items
        // this gives "a:_2_c:_3".
        val crossSell = "a:_${passengerCount.value}_c:_${selectedItems.value.size}"
        // When the offer state's successValue is null, each slug argument is null.
        analytics.trackDetailedEvent("config_click", other = *arrayOf((offerState.value.successValue as OfferBasicUI?)?.countrySlug, (offerState.value.successValue as OfferBasicUI?)?.regionSlug, (offerState.value.successValue as OfferBasicUI?)?.citySlug, (offerState.value.successValue as OfferBasicUI?)?.slug?.lowercase(), "button", crossSell, offerViewModel.offerIdState.value.toString()))
        // Runs only after both events are logged.
        offerViewModel.openConfigurator()
    }
}

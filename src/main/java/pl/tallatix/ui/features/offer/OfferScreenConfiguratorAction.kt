package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.model.OfferBasicUI

class OfferScreenConfiguratorAction(
    private val analytics: WAKAnalytics,
    private val offerViewModel: OfferViewModel,
    private val passengerCount: State<Int>,
    private val selectedItems: State<List<Any>>,
    private val offerState: State<OperationState<*>>
) : () -> Unit {

    override fun invoke() {
        // Both events are recorded before the configurator opens.
        analytics.trackDetailedEvent("pdp_click",click_component = "pdp_tab_section", click_type = "pdp_layer", action_label = "button_primary",event_label = "dopasuj_oferte", event_value = "",screen_name = "offer", pn_value = "sticky",)
        // For example, 2 passengers and 3 selected items give "a:_2_c:_3".
        val crossSell = "a:_${passengerCount.getIntValue()}_c:_${selectedItems.getListValue().size}"
        // The cast to the nullable type passes null through, so each dl value becomes null. A
        // success value of another type throws ClassCastException.
        analytics.trackDetailedEvent("config_click",dl2 = (offerState.getStateValue().getSuccessValue() as OfferBasicUI?)?.analyticsDl2, dl3 = (offerState.value.getSuccessValue() as OfferBasicUI?)?.analyticsDl3, dl5 = (offerState.value.getSuccessValue() as OfferBasicUI?)?.analyticsDl5, dl7 = (offerState.value.getSuccessValue() as OfferBasicUI?)?.analyticsDl7?.lowercase(), element_type = "button", cross_cell = crossSell, pid = arrayOf(offerViewModel.offerIdState.value.toString()))
        offerViewModel.openConfigurator()
    }
}

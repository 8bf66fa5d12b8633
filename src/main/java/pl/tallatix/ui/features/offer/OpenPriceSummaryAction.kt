/*
 * Opens the price summary bottom sheet after logging a click event.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics

class OpenPriceSummaryAction(
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val bottomSheetType: MutableState<OfferBottomSheetType?>,
    private val screenStates: AppScreenStates
) : () -> Unit {
    override fun invoke() {
        analytics.trackDetailedEvent(
            "pdp_click",
            sectionNameValue = "pdp_configurator_section",
            layerNameValue = "pdp_layer",
            clickTypeValue = "podsumowanie_ceny",
            clickTextValue = "",
            clickNameValue = "button_link",
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )
        // The type is set before showing, so the sheet opens with price summary content. The hide
        // effect in this package resets opinion filters only for the Opinions type.
        bottomSheetType.value = OfferBottomSheetType.PriceSummary
        scope.launch {
            // show() suspends, so it runs in a launched coroutine; with a null sheet state nothing
            // opens.
            screenStates.modalBottomSheetState?.show()
        }
    }

}

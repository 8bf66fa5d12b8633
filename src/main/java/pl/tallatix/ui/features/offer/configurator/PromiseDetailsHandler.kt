/*
 * Opens the details sheet for a cross-sell promise item by logging a link click, putting the item
 * into the shared bottom sheet content state as a Promise sheet, and then showing the modal sheet.
 * ConfigurationItemClickHandler uses the same sheetContent and screen states, so whichever handler
 * ran last decides what the modal sheet displays.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

internal class PromiseDetailsHandler(
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val sheetContent: MutableState<ConfiguratorBottomSheetType?>,
    private val screenStates: AppScreenStates,
) : (OfferConfiguratorProductsUI.Promise.Item) -> Unit {

    override fun invoke(promise: OfferConfiguratorProductsUI.Promise.Item) {
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_cross_sell_section",
            layerNameValue = "pdp:_cross_sell:_promesa_layer",
            clickTypeValue = "button_link",
            buttonStateValue = "active",
            clickTextValue = "zobacz_szczegoly",
            contentTypeValue = "promesa",
            pageTypeValue = "offer",
        )
        // The content is set before show() so that the sheet opens on this promise, replacing any
        // participants content left from an earlier tap.
        sheetContent.value = ConfiguratorBottomSheetType.Promise(
            promise = promise,
        )
        // show() suspends, so it is launched in the scope; when modalBottomSheetState is null the
        // content stays set but no sheet appears.
        scope.launch {
            screenStates.modalBottomSheetState?.show()
        }
    }
}

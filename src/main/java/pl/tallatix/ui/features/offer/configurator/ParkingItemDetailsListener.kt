package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

/**
 * Logs the click, then opens the parking bottom sheet for the tapped item.
 */
class ParkingItemDetailsListener(
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val sheetType: MutableState<ConfiguratorBottomSheetType>,
    private val screenStates: AppScreenStates,
) : (OfferConfiguratorProductsUI.Parking.Item) -> Unit {

    override operator fun invoke(item: OfferConfiguratorProductsUI.Parking.Item) {
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_cross_sell_section",
            layerNameValue = "pdp:_cross_sell:_parking_layer",
            clickTypeValue = "button_link",
            clickTextValue = "chce_zmienic_parametry",
            contentTypeValue = "parking",
            pageTypeValue = "offer",
            buttonStateValue = "active",
        )

        // Set before showing so the sheet opens with this item's content.
        sheetType.value = ConfiguratorBottomSheetType.Parking(item)
        // show() suspends, hence the launch; with no sheet state only the type changes.
        scope.launch { screenStates.modalBottomSheetState?.show() }
    }
}

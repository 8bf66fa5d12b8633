/*
 * Handles a tap on an offer configuration item. It builds analytics values from the item type and
 * from the current adult, child and offer states, sends two tracking events, then asks the view
 * model to open the configurator. All states are read at tap time, so the values match the latest
 * loaded offer.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class OfferBodyConfigurationClick(
    private val analytics: WAKAnalytics,
    private val viewModel: OfferViewModel,
    private val adults: State<Int>,
    private val children: State<List<*>>,
    private val offerState: State<OperationState<*>>
) : (OfferBasicUI.ConfigurationItem) -> Unit {
    override fun invoke(item: OfferBasicUI.ConfigurationItem) {
        // Date items send an empty click text; every other type sends its displayed value passed
        // through toAnalyticsSlug.
        val configuration_selector_click_type = when (item.type) {
            OfferBasicUI.ConfigurationItem.Type.Date -> ""
            else -> item.value.toAnalyticsSlug()
        }
        val configuration_type = when (item.type) {
            OfferBasicUI.ConfigurationItem.Type.Participants -> "participants"
            OfferBasicUI.ConfigurationItem.Type.Date -> "date"
            OfferBasicUI.ConfigurationItem.Type.City -> "city"
            OfferBasicUI.ConfigurationItem.Type.Board -> "board"
            OfferBasicUI.ConfigurationItem.Type.Transport -> "transport"
        }
        // This mapping matches the one above; the first result goes to pdp_click and this one to
        // config_click.
        val configuration_name = when (item.type) {
            OfferBasicUI.ConfigurationItem.Type.Participants -> "participants"
            OfferBasicUI.ConfigurationItem.Type.Date -> "date"
            OfferBasicUI.ConfigurationItem.Type.City -> "city"
            OfferBasicUI.ConfigurationItem.Type.Board -> "board"
            OfferBasicUI.ConfigurationItem.Type.Transport -> "transport"
        }
        // For example, 2 adults and 1 child give "a:_2_c:_1".
        val configurator_participants = "a:_${adults.value}_c:_${children.value.size}"
        // Each offer-derived value is null while the offer state holds no OfferBasicUI result, and
        // those nulls are passed on unchanged.
        val search_id = offerState.value.operationOrNull<OfferBasicUI>()?.hash
        val departure = offerState.value.operationOrNull<OfferBasicUI>()?.offerDepartureName
        val geoObjectLevel5_seo = offerState.value.operationOrNull<OfferBasicUI>()?.offerTypeCountry?.lowercase()
        // This is the value of the first Participants item in the loaded offer, not of the tapped
        // item.
        val participants = offerState.value.operationOrNull<OfferBasicUI>()?.configurationItems?.firstOrNull { it.type == OfferBasicUI.ConfigurationItem.Type.Participants }?.value
        analytics.trackDetailedEvent(
            "pdp_click",
            sectionNameValue = "pdp_configurator_section",
            layerNameValue = "pdp_layer",
            clickTypeValue = "icon",
            clickTextValue = configuration_selector_click_type,
            clickNameValue = configuration_type,
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )
        // The values are passed by position, so their order defines the event payload.
        analytics.trackDetailedEvent(
            "config_click",
            other = *arrayOf(
                configurator_participants,
                search_id,
                departure,
                participants,
                geoObjectLevel5_seo,
                configuration_name,
                viewModel.offerIdState.value.toString(),
            )
        )
        viewModel.openConfigurator()
    }
}

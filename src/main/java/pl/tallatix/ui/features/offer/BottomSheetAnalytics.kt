/*
 * Logs a click event for a bottom sheet request and then opens the sheet. Each call derives a
 * section name, a list name and a button label from the sheet type, sends them through
 * WAKAnalytics, and writes the type into the shared sheet state.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug

internal class BottomSheetAnalytics(
    private val analytics: WAKAnalytics,
    private val opinionsTextState: State<MutableState<String>>,
    private val sheetTypeState: MutableState<OfferBottomSheetType?>
) : Function1<OfferBottomSheetType, Unit> {

    override operator fun invoke(type: OfferBottomSheetType) {
        val isAheadOfTripTip = type is OfferBottomSheetType.AheadOfTripTip

        // Only tip, description, facilities, map, opinions and weather sheets get a section. Any
        // other type yields null and is opened without an event. Tip and facilities are matched by
        // type, the rest by equality.
        val vertical = when {
            isAheadOfTripTip -> "pdp_before_trip_section"
            type == OfferBottomSheetType.Description || type is OfferBottomSheetType.Facilities -> "pdp_offer_details_section"
            type == OfferBottomSheetType.Map -> "pdp_map_section"
            type == OfferBottomSheetType.Opinions -> "pdp_opinions_section"
            type == OfferBottomSheetType.Weather -> "pdp_weather_section"
            else -> null
        }

        val listName = when (type) {
            OfferBottomSheetType.Description -> "opis_oferty"
            is OfferBottomSheetType.Facilities -> "udogodnienia"
            else -> ""
        }

        // Example: Weather gives section pdp_weather_section, an empty list name, label
        // zobacz_caly_rok and click type button_link.
        val ctaLabel = when {
            isAheadOfTripTip -> (type as OfferBottomSheetType.AheadOfTripTip).tip.label.toAnalyticsSlug()
            type == OfferBottomSheetType.Opinions -> {
                if (opinionsTextState.value.value == "") "zobacz_wszystkie" else "zobacz_wiecej"
            }
            type == OfferBottomSheetType.Weather -> "zobacz_caly_rok"
            else -> "zobacz_wiecej"
        }

        if (vertical != null) {
            analytics.trackDetailedEvent(
                "pdp_click",
                sectionNameValue = vertical,
                layerNameValue = "pdp_layer",
                clickTypeValue = if (isAheadOfTripTip) "tab" else "button_link",
                clickTextValue = ctaLabel,
                clickNameValue = listName,
                pageTypeValue = "offer",
                buttonStateValue = "active"
            )
        }

        // The sheet type is written after tracking, whether or not an event was logged.
        sheetTypeState.value = type
    }
}

/*
 * A callback for the summary link that logs a "pdp_click" event and then flips the shared expanded
 * flag.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState

import pl.tallatix.ui.analytics.WAKAnalytics

internal class OfferOpinionsBoxToggleSummary(
    private val analytics: WAKAnalytics,
    private val expanded: MutableState<Boolean>,
): () -> Unit {

    override fun invoke() {
        analytics.trackDetailedEvent(
            "pdp_click",
            sectionNameValue = "pdp_opinions_section",
            layerNameValue = "pdp_layer",
            clickTypeValue = "button_link",
            clickTextValue = if (expanded.value) "zwin_podsumowanie" else "rozwin_podsumowanie",
            clickNameValue = "",
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )
        // The flip comes after tracking, so the click text is chosen from the value read before
        // this line changes it.
        expanded.value = !expanded.value
    }

}

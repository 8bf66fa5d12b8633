/*
 * A no-argument callback for the add-opinion primary button in the opinions section: it records a
 * "pdp_click" analytics event with fixed values, then runs the wrapped onClick.
 */
package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.analytics.WAKAnalytics

internal class OfferOpinionsBoxAddOpinionButtonClick(
    private val analytics: WAKAnalytics,
    private val onClick: () -> Unit,
): () -> Unit {

    override fun invoke() {
        analytics.trackDetailedEvent(
            "pdp_click",
            sectionNameValue = "pdp_opinions_section",
            layerNameValue = "pdp_layer",
            clickTypeValue = "button_primary",
            clickTextValue = "dodaj_opinie",
            clickNameValue = "",
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )
        // This runs only after tracking returns, so the event is already sent even if onClick
        // throws.
        onClick()
    }

}

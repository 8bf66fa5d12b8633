/*
 * A Function0 that sends one detailed analytics event for the primary add-opinion button and then
 * runs onAddClick. This lets callers pass it wherever a () -> Unit is expected.
 */
package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.analytics.WAKAnalytics

// Tracks the "add opinion" click before running the callback.
internal class SectionsAddOpinionLambda(
    private val analytics: WAKAnalytics,
    private val onAddClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        analytics.trackDetailedEvent(
            "pdp_click",
            "pdp_opinions_section",
            layerNameValue = "pdp:_opinion_layer",
            clickTypeValue = "button_primary",
            clickTextValue = "dodaj_opinie",
            clickNameValue = "",
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )
        // Runs only after tracking returns; if trackDetailedEvent throws, the callback is skipped.
        onAddClick()
    }
}

package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.analytics.WAKAnalytics

// Tracks the "add opinion" click before running the callback.
internal class SectionsAddOpinionLambda(
    private val analytics: WAKAnalytics,
    private val onAddClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Tracking runs before onAddClick, so the event is sent even if the callback throws. The
        // value field is always sent empty.
        analytics.trackDetailEvent(
            "pdp_click",
            "pdp_opinions_section",
            location = "pdp:_opinion_layer",
            type = "button_primary",
            name = "dodaj_opinie",
            value = "",
            pageType = "offer",
            status = "active"
        )
        onAddClick()
    }
}

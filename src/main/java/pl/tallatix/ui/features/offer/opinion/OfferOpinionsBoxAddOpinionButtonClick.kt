package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.analytics.WAKAnalytics

/**
 * Click handler that logs the add-opinion button event, then runs the wrapped callback.
 */
internal class OfferOpinionsBoxAddOpinionButtonClick(
    private val analytics: WAKAnalytics,
    private val onClick: () -> Unit,
): () -> Unit {

    override fun invoke() {
        // Tracking runs first, so the event is sent even if onClick leaves the screen.
        analytics.trackDetailedEvent(
            action = "pdp_click",
            category = "pdp_opinions_section",
            stickerName = "pdp_layer",
            typeName = "button_primary",
            description = "dodaj_opinie",
            value = "",
            main = "offer",
            status = "active"
        )
        onClick()
    }

}

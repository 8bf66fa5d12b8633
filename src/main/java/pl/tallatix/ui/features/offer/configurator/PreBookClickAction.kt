/*
 * Handles the pre-book button: it logs a click event for the lead section, then asks the view
 * model for a reservation snapshot of the pre-book type.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import pl.tallatix.ui.analytics.WAKAnalytics

class PreBookClickAction(
    private val analytics: WAKAnalytics,
    private val model: OfferConfiguratorViewModel
) : () -> Unit {
    override fun invoke() {
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_lead_section",
            clickTypeValue = "button_secondary",
            clickTextValue = "zarezerwuj",
            contentTypeValue = "",
            layerNameValue = "pdp_layer",
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )
        // The event is sent before the snapshot request, so the click is logged whatever the
        // request's outcome.
        model.getSnapShot(ReservationSnapshotData.ReservationType.PreBook)
    }
}

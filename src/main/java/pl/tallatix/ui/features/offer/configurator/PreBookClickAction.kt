package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import pl.tallatix.ui.analytics.WAKAnalytics

class PreBookClickAction(
    private val analytics: WAKAnalytics,
    private val model: OfferConfiguratorViewModel
) : () -> Unit {
    override fun invoke() {
        // The click is tracked first, and the reservation snapshot is then requested as a
        // pre-booking.
        analytics.trackDetailedEvent(
            name = "pdp_click",
            entryPoint = "pdp_lead_section",
            entryPointType = "button_secondary",
            entryPointText = "zarezerwuj",
            extra1 = "",
            extra2 = "pdp_layer",
            extra6 = "offer",
            navigationLink = "active"
        )
        model.getSnapShot(ReservationSnapshotData.ReservationType.PreBook)
    }
}

package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import pl.tallatix.ui.analytics.WAKAnalytics

/**
 * Logs the buy-now click, then requests a BuyNow reservation snapshot.
 */
class BuyNowClickListener(
    private val analytics: WAKAnalytics,
    private val viewModel: OfferConfiguratorViewModel,
) : () -> Unit {

    override operator fun invoke() {
        analytics.trackDetailedEvent(
            event = "pdp_click",
            section = "pdp_lead_section",
            layer = "pdp_layer",
            item = "button_primary",
            value = "kup_teraz",
            productType = "",
            salesMode = "offer",
            sessionStatus = "active",
        )

        // Runs after tracking, so the event is logged whatever the request's outcome.
        viewModel.getSnapShot(ReservationSnapshotData.ReservationType.BuyNow)
    }
}

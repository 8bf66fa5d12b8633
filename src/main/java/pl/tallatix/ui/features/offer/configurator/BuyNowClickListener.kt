/*
 * Handles a tap on the buy-now button: it sends one analytics click event, then asks the view
 * model for a reservation snapshot of the BuyNow type.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import pl.tallatix.ui.analytics.WAKAnalytics

class BuyNowClickListener(
    private val analytics: WAKAnalytics,
    private val viewModel: OfferConfiguratorViewModel,
) : () -> Unit {

    override operator fun invoke() {
        analytics.trackDetailedEvent(
            eventName = "pdp_click",
            sectionNameValue = "pdp_lead_section",
            layerNameValue = "pdp_layer",
            clickTypeValue = "button_primary",
            clickTextValue = "kup_teraz",
            contentTypeValue = "",
            pageTypeValue = "offer",
            buttonStateValue = "active",
        )

        // Runs only after the tracking call returns, so the click is recorded before the snapshot
        // request starts.
        viewModel.getSnapShot(ReservationSnapshotData.ReservationType.BuyNow)
    }
}

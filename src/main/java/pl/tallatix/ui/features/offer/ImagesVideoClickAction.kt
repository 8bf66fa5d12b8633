package pl.tallatix.ui.features.offer

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class ImagesVideoClickAction(
    private val analytics: WAKAnalytics,
    private val onPhotoSelected: (String, Float, ArrayList<OfferBasicUI.Media.Photo>) -> Unit,
    private val offerUi: OfferBasicUI
) : () -> Unit {
    /**
     * Same callback and arguments as the photo click; only the tracked click zone and text differ.
     */
    override fun invoke() {
        analytics.trackDetailedEvent(
            event = "pdp_click",
            eventInteraction = "pdp_gallery_section",
            eventInteractionType = "pdp_layer",
            clickZone = "button_secondary",
            clickText = "wideo",
            clickDetail = "",
            pageSection = "offer",
            pageSubSection = "active"
        )
        onPhotoSelected(
            offerUi.id,
            offerUi.rating.toFloat(),
            offerUi.media.galleryItems()
        )
    }
}

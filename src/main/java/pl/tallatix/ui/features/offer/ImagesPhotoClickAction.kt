package pl.tallatix.ui.features.offer

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class ImagesPhotoClickAction(
    private val analytics: WAKAnalytics,
    private val onPhotoSelected: (String, Float, ArrayList<OfferBasicUI.Media.Photo>) -> Unit,
    private val offerUi: OfferBasicUI
) : () -> Unit {
    /**
     * Logs the photo click, then passes the offer id, its rating as a Float and the whole gallery
     * list; the tapped index is not passed.
     */
    override fun invoke() {
        analytics.trackDetailedEvent(
            "pdp_click",
            sectionNameValue = "pdp_gallery_section",
            layerNameValue = "pdp_layer",
            clickTypeValue = "photo",
            clickTextValue = "",
            clickNameValue = "zdjecie",
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )
        onPhotoSelected(
            offerUi.id,
            offerUi.rating.toFloat(),
            offerUi.media.galleryItems()
        )
    }
}

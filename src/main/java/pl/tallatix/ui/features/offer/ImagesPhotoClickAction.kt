package pl.tallatix.ui.features.offer

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class ImagesPhotoClickAction(
    private val analytics: WAKAnalytics,
    private val onPhotoSelected: (String, Float, List<MediaUI>) -> Unit,
    private val offerUi: OfferBasicUI
) : () -> Unit {
    /**
     * Logs the photo click, then passes the offer name, its stars as a Float and the whole gallery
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
            offerUi.offerName,
            offerUi.offerTypeCategory.toFloat(),
            offerUi.media.galleryItems()
        )
    }
}

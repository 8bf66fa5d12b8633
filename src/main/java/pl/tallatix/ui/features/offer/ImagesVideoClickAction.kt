/*
 * Logs the gallery video button click, with type button_secondary and text wideo, then calls the
 * same gallery callback that a photo tap uses.
 */
package pl.tallatix.ui.features.offer

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class ImagesVideoClickAction(
    private val analytics: WAKAnalytics,
    private val onPhotoSelected: (String, Float, List<MediaUI>) -> Unit,
    private val offerUi: OfferBasicUI
) : () -> Unit {
    override fun invoke() {
        analytics.trackDetailedEvent(
            "pdp_click",
            sectionNameValue = "pdp_gallery_section",
            layerNameValue = "pdp_layer",
            clickTypeValue = "button_secondary",
            clickTextValue = "wideo",
            clickNameValue = "",
            pageTypeValue = "offer",
            buttonStateValue = "active"
        )
        // The arguments match ImagesPhotoClickAction: the offer name, offerTypeCategory converted
        // to Float and all gallery items. Only the logged click fields differ between the two
        // actions.
        onPhotoSelected(
            offerUi.offerName,
            offerUi.offerTypeCategory.toFloat(),
            offerUi.media.galleryItems()
        )
    }
}

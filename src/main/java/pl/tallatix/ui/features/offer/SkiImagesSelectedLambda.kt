/*
 * Turns a tap on a ski image into a gallery request that passes every image as a photo and the
 * tapped image's position as the start index.
 */
package pl.tallatix.ui.features.offer

import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI

class SkiImagesSelectedLambda(
    private val viewModel: OfferViewModel
) : (SkiDetailsUI.ImageWithThumbnailUI, List<SkiDetailsUI.ImageWithThumbnailUI>) -> Unit {


    override fun invoke(
        image: SkiDetailsUI.ImageWithThumbnailUI,
        images: List<SkiDetailsUI.ImageWithThumbnailUI>
    ){
        // indexOf compares by equality and gives -1 if the tapped image is not in the list; that
        // value is passed on unchanged.
        viewModel.openGallery(
            initialIndex = images.indexOf(image),
            media = images.map { MediaUI.PhotoUI(url = it.image) }
        )
    }
}

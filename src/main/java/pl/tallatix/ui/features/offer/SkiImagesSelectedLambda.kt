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
        viewModel.openGallery(
            startIndex = images.indexOf(image),
            photos = images.map { MediaUI.PhotoUI(photo = it.image) }
        )
    }
}

/*
 * Opens the view model's gallery on the tapped ski image, turning each image into a PhotoUI while
 * keeping the list order.
 */
package pl.tallatix.ui.features.offer

import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI

internal class SkiImagesOpenAction(
    private val viewModel: OfferViewModel
) : (SkiDetailsUI.ImageWithThumbnailUI, List<SkiDetailsUI.ImageWithThumbnailUI>) -> Unit {
    override fun invoke(
        selectedImage: SkiDetailsUI.ImageWithThumbnailUI,
        imagesWithThumbnail: List<SkiDetailsUI.ImageWithThumbnailUI>,
    ) {
        val photoImages = imagesWithThumbnail.map { MediaUI.PhotoUI(it.image) }
        // The position comes from equals-based indexOf. For images [a, b, c] with b tapped, the
        // index is 1 with three photos. An image not in the list gives -1.
        val index = imagesWithThumbnail.indexOf(selectedImage)
        viewModel.openGallery(index, photoImages)
    }
}

/*
 * Opens the view model's gallery on the tapped opinion photo.
 */
package pl.tallatix.ui.features.offer

import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

internal class OpenGalleryAction(
    private val viewModel: OfferViewModel,
) : (OpinionUI.PhotoUrlUI, List<OpinionUI.PhotoUrlUI>) -> Unit {
    override fun invoke(photo: OpinionUI.PhotoUrlUI, list: List<OpinionUI.PhotoUrlUI>) {
        // All photos become PhotoUI items in order; a photo absent from the list gives initial
        // index -1.
        viewModel.openGallery(
            initialIndex = list.indexOf(photo),
            media = list.map { MediaUI.PhotoUI(url = it.url) },
        )
    }
}

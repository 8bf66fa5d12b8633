/*
 * Makes an action that wraps each image string as a PhotoUI and opens the gallery at the given
 * index.
 */
package pl.tallatix.ui.features.offer

import pl.tallatix.ui.features.media.model.MediaUI

internal fun rememberOfferOpenGalleryAction(receiver: OfferViewModel): (Int, List<String>) -> Unit = { index, images ->
    receiver.openGallery(index, images.map { MediaUI.PhotoUI(it) })
}

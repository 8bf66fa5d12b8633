package pl.tallatix.ui.features.offer

import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.TransactionOptions
import pl.tallatix.ui.features.media.model.MediaUI

/**
 * Same shape as MediaGalleryNavigation, and it also records an "offer_gallery" transaction.
 */
internal class VideoNavigation(private val offerViewModel: OfferViewModel) :
    Function3<String, Float, List<MediaUI>, Unit> {
    override fun invoke(s: String, f: Float, list: List<MediaUI>) {
        val options = TransactionOptions()
        options.isBindToScope = true
        val transaction: ISpan = Sentry.startTransaction("offer_gallery", "navigate", options)
        // The gallery is requested first, then the slides from index 0. f is not passed to the
        // slides call.
        with(offerViewModel.navigationDispatcher) {
            toMediaGallery(s, f, list)
            toMediaSlides(0, true, list)
        }
        transaction.finish()
    }
}

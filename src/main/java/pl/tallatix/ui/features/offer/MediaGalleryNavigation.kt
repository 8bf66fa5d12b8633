package pl.tallatix.ui.features.offer

import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.TransactionOptions
import pl.tallatix.ui.features.media.model.MediaUI

/**
 * Three-argument callback that opens the gallery through the view model's dispatcher.
 */
internal class MediaGalleryNavigation(private val offerViewModel: OfferViewModel) :
    Function3<String, Float, List<MediaUI>, Unit> {
    override fun invoke(s: String, f: Float, list: List<MediaUI>) {
        val options = TransactionOptions()
        options.isBindToScope = true
        // The transaction starts before the dispatcher call and finishes right after it returns.
        val transaction: ISpan = Sentry.startTransaction("offer_gallery", "navigate", options)
        offerViewModel.navigationDispatcher.toMediaGallery(s, f, list)
        transaction.finish()
    }
}

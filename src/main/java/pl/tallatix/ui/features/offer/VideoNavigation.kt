package pl.tallatix.ui.features.offer

import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.TransactionOptions
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same shape as MediaGalleryNavigation, and it also records an "offer_gallery" transaction.
 */
internal class VideoNavigation(offerViewModel: OfferViewModel) :
    FunctionReferenceImpl(
        3,
        offerViewModel,
        OfferViewModel::class.java,
        "toVideo",
        "toVideo(Ljava/lang/String;FLjava/util/List;)V",
        0
    ), Function3<String, Float, List<MediaSlideUI>, Unit> {
    override fun invoke(s: String, f: Float, list: List<MediaSlideUI>) {
        val offerViewModel = receiver as OfferViewModel
        val options = TransactionOptions()
        options.d = true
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

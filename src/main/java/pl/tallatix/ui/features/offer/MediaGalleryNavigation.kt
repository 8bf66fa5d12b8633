package pl.tallatix.ui.features.offer

import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.TransactionOptions
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Acts as a three-argument reference to OfferViewModel.toMediaGallery. The arity and signature
 * given here must match the invoke parameters.
 */
internal class MediaGalleryNavigation(offerViewModel: OfferViewModel) :
    FunctionReferenceImpl(
        3,
        offerViewModel,
        OfferViewModel::class.java,
        "toMediaGallery",
        "toMediaGallery(Ljava/lang/String;FLjava/util/List;)V",
        0
    ), Function3<String, Float, List<MediaSlideUI>, Unit> {
    override fun invoke(s: String, f: Float, list: List<MediaSlideUI>) {
        val offerViewModel = receiver as OfferViewModel
        val options = TransactionOptions()
        options.d = true
        // The transaction starts before the dispatcher call and finishes right after it returns.
        val transaction: ISpan = Sentry.startTransaction("offer_gallery", "navigate", options)
        offerViewModel.navigationDispatcher.toMediaGallery(s, f, list)
        transaction.finish()
    }
}

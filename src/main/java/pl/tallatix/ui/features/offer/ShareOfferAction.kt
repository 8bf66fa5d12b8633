package pl.tallatix.ui.features.offer

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to OfferViewModel.shareOffer on the given view model.
 */
internal class ShareOfferAction(viewModel: OfferViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    OfferViewModel::class.java,
    "shareOffer",
    "shareOffer()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as OfferViewModel).shareOffer()
    }
}

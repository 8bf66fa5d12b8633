package pl.tallatix.ui.features.offer

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to OfferViewModel.goBack on the given view model.
 */
internal class GoBackAction(viewModel: OfferViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    OfferViewModel::class.java,
    "goBack",
    "goBack()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as OfferViewModel).goBack()
    }
}

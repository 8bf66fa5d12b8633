package pl.tallatix.ui.features.offer


/**
 * Zero-argument callback for OfferViewModel.shareOffer on the given view model.
 */
internal class ShareOfferAction(private val viewModel: OfferViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.shareOffer()
    }
}

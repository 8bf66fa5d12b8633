package pl.tallatix.ui.features.offer


/**
 * Zero-argument callback for OfferViewModel.navigateBack on the given view model.
 */
internal class GoBackAction(private val viewModel: OfferViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateBack()
    }
}

/*
 * Returns the view model's error details provider when invoked.
 */
package pl.tallatix.ui.features.offer

class OfferViewModelLoadLegalInfo2(private val viewModel: OfferViewModel) {
    operator fun invoke() = viewModel.errorDetailsProvider
}

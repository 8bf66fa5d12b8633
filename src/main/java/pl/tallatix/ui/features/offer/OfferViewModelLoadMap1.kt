/*
 * Returns the view model's navigation dispatcher when invoked.
 */
package pl.tallatix.ui.features.offer

class OfferViewModelLoadMap1(private val viewModel: OfferViewModel) {
    operator fun invoke() = viewModel.navigationDispatcher
}

/*
 * Forwards the call to the view model's loadMoreOpinions.
 */
package pl.tallatix.ui.features.offer

class OfferViewModelLoadMoreOpinions11211(private val viewModel: OfferViewModel) {
    operator fun invoke() = viewModel.loadMoreOpinions()
}

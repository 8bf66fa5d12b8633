/*
 * Wraps the view model's loadMoreOpinions call as a no-argument callback.
 */
package pl.tallatix.ui.features.offer

internal class LoadMoreOpinionsAction(
    private val viewModel: OfferViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreOpinions()
    }
}

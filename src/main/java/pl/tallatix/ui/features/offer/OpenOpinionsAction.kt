/*
 * Forwards a no-argument click to the view model's addOpinion call.
 */
package pl.tallatix.ui.features.offer

internal class OpenOpinionsAction(
    private val viewModel: OfferViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.addOpinion()
    }
}

/*
 * Forwards a no-argument callback to the view model's reloadOpinions call.
 */
package pl.tallatix.ui.features.offer

internal class ReloadOpinionsAction(
    private val viewModel: OfferViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.reloadOpinions()
    }
}

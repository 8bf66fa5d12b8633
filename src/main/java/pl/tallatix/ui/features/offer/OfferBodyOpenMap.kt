/*
 * Forwards a map-open action to OfferViewModel.openMap.
 */
package pl.tallatix.ui.features.offer

internal class OfferBodyOpenMap(
    private val viewModel: OfferViewModel
) : () -> Unit {
    override fun invoke() = viewModel.openMap()
}

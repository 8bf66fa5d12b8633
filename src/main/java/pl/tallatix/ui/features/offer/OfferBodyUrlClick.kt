/*
 * Passes each clicked URL straight to the view model's onUrlClicked.
 */
package pl.tallatix.ui.features.offer

internal class OfferBodyUrlClick(
    private val viewModel: OfferViewModel
) : (String) -> Unit {
    override fun invoke(url: String) = viewModel.onUrlClicked(url)
}

/*
 * Passes the clicked URL string unchanged to the view model's onUrlClicked.
 */
package pl.tallatix.ui.features.offer

internal class OpenUrlFromSection5(
    private val viewModel: OfferViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.onUrlClicked(url)
    }
}

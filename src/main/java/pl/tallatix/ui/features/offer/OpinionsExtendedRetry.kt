/*
 * Retry action that reloads extended opinions for the page index it was built with.
 */
package pl.tallatix.ui.features.offer

class OpinionsExtendedRetry(
    private val viewModel: OfferViewModel,
    private val pageIndex: Int,
) : (() -> Unit) {
    override fun invoke() {
        viewModel.loadOpinionsExtended(pageIndex)
    }
}

/*
 * Reports a click to onOpinionClicked with a fixed empty string argument.
 */
package pl.tallatix.ui.features.offer

internal class OpinionClickAction(
    private val viewModel: OfferViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onOpinionClicked("")
    }
}

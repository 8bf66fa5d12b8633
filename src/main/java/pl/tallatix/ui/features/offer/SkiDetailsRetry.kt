/*
 * Retry action that reloads ski details for the month and day it holds.
 */
package pl.tallatix.ui.features.offer

class SkiDetailsRetry(
    private val viewModel: OfferViewModel,
    private val month: Int,
    private val day: Int,
) : (() -> Unit) {
    override fun invoke() {
        viewModel.loadSkiDetails(month, day)
    }
}

/*
 * Forwards a no-argument callback to the view model's loadWeatherYear call.
 */
package pl.tallatix.ui.features.offer

internal class LoadWeatherYearAction(
    private val viewModel: OfferViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadWeatherYear()
    }
}

package pl.tallatix.ui.features.offer

/**
 * Dostarcza lambdę errorDetailsProvider dla wywołania loadWeatherYear.
 */
internal class LoadWeatherYearErrorProvider(
	private val viewModel: OfferViewModel
) : () -> Any? {
	/**
	 * Reads the provider on every call instead of capturing it once.
	 */
	override fun invoke() = viewModel.errorDetailsProvider
}

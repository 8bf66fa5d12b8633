package pl.tallatix.ui.features.offer

/**
 * Dostarcza lambdę nawigacji dla wywołania loadWeatherYear.
 *
 * - Zwraca bieżący navigationDispatcher.
 */
internal class LoadWeatherYearNavigation(
	private val viewModel: OfferViewModel
) : () -> Any? {
	/**
	 * Reads the dispatcher on every call instead of capturing it once.
	 */
	override fun invoke() = viewModel.navigationDispatcher
}

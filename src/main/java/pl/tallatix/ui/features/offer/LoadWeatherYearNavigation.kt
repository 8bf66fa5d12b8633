package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

/**
 * Dostarcza lambdę nawigacji dla wywołania loadWeatherYear.
 *
 * - Zwraca bieżący navigationDispatcher.
 */
internal class LoadWeatherYearNavigation(
	private val viewModel: OfferViewModel
) : () -> NavigationDispatcher {
	/**
	 * Reads the dispatcher on every call instead of capturing it once.
	 */
	override fun invoke() = viewModel.navigationDispatcher
}

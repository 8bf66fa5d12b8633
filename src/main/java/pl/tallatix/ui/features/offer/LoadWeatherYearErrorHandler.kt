package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

/**
 * Obsługuje błędy przy ładowaniu danych pogodowych.
 *
 * - Błędy spełniające shouldShowError trafiają do analytics.trackError.
 */
internal class LoadWeatherYearErrorHandler(
	private val viewModel: OfferViewModel
) : (ErrorDetails) -> Unit {

	override fun invoke(details: ErrorDetails) {
		val error = details.error
		// Errors rejected by shouldShowError are dropped without any tracking.
		if (error.shouldShowError()) {
			// The screen and section names are fixed analytics keys.
			viewModel.analytics.logException(error, "pdp:_main_view", "weather")
		}
	}
}

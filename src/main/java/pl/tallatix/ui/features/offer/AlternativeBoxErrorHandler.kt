package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction

/**
 * Obsługuje błędy przy wyborze alternatywnej oferty.
 *
 * - Zapisuje błąd w favoritesState wraz z akcją ponowienia.
 */
internal class AlternativeBoxErrorHandler(
	private val viewModel: OfferViewModel
) : (ErrorDetails) -> Unit {

	override fun invoke(details: ErrorDetails) {
		viewModel.favoritesState.update { state ->
			state.apply {
				// Each failure appends another entry and keeps the earlier ones. Retry reruns
				// checkAlternativeVariants rather than the failed selection.
				add(
					ErrorWithRetryFunction(
						error = details,
						onRetryClick = { viewModel.checkAlternativeVariants() }
					)
				)
			}
		}
	}
}

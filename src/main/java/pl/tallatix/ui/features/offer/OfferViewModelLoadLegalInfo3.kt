package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.ErrorDetails

import kotlinx.coroutines.flow.update

import pl.tallatix.ui.common.model.ErrorWithRetryFunction

// obsługa błędu ładowania danych prawnych pdp
class OfferViewModelLoadLegalInfo3(private val viewModel: OfferViewModel) {
    operator fun invoke(details: ErrorDetails) {
        // dopinamy error okna dla sekcji prawnej
        viewModel.favoritesState.update {
            // The error is appended, not replaced. Retrying repeats the whole legal info load
            // through loadLegalInfo.
            it += ErrorWithRetryFunction(
                error = details,
                onRetryClick = OfferViewModelLoadLegalInfo311(viewModel)::invoke,
            )
            // The same collection instance is returned after the in-place append.
            it
        }
    }
}

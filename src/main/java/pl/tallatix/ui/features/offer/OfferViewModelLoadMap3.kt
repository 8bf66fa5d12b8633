package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException

import kotlinx.coroutines.flow.update

import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowErrorIgnoring

// obsługa błędu ładowania mapy
class OfferViewModelLoadMap3(private val viewModel: OfferViewModel, private val countryId: Int, private val latitude: Double, private val longitude: Double) {
    operator fun invoke(details: ErrorDetails) {
        val exception = details.throwable
        // 404 is passed as ignored, so a missing map is not logged as an exception.
        if (exception.shouldShowErrorIgnoring(listOf(404))) {
            viewModel.analytics.logException(
                exception,
                "pdp:_main_view",
                "map",
            )
        }
        // brak mapy (404) i niepoprawne dane nie są pokazywane jako błąd
        // dopinamy error okna dla sekcji mapy
        if (exception !is IncorrectDataException &&
            (exception !is HttpCommunicationException || exception.statusCode != 404)
        ) {
            // A retry entry is added only for errors that are neither IncorrectDataException nor
            // HTTP 404. Those two leave the error list untouched, so the map section stays empty
            // without a retry.
            viewModel.favoritesState.update {
                // The retry reuses the country, latitude and longitude from this failed call.
                it += ErrorWithRetryFunction(
                    error = details,
                    onRetryClick = OfferViewModelLoadMap311(viewModel, countryId, latitude, longitude)::invoke,
                )
                it
            }
        }
    }
}

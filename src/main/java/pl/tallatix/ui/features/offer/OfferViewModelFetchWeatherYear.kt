package pl.tallatix.ui.features.offer

import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.weather.model.WeatherYearUI

/**
 * Pobiera dostępne dane o pogodzie dla oferty.
 *
 * - Wywołuje repozytorium availableWeatherUseCase, aby pobrać dostępny zakres roczny.
 * - Mapuje wynik na model WeatherYearUI.
 */
internal suspend fun fetchWeatherYear(viewModel: OfferViewModel, offer: OfferBasicUI): WeatherYearUI {
    // Failures are not caught here and reach the caller. The offer's kids ages are part of the
    // query.
    val year = viewModel.availableWeatherUseCase.repository.getAvailableWeather(
        resortId = offer.resortId,
        locationId = offer.locationId,
        kidsAges = offer.kidsAges
    )
    // Only years is carried into the UI model.
    return WeatherYearUI(year.years)
}

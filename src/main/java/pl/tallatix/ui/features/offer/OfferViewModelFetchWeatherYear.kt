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
    // Failures are not caught here and reach the caller. The offer's country, city and region
    // make the query.
    val year = viewModel.availableWeatherUseCase(
        countryId = offer.offerTypeCountryId,
        cityId = offer.offerTypeCityId,
        regionId = offer.offerTypeRegionId
    )
    // Only the year is carried into the UI model.
    return WeatherYearUI(year.year)
}

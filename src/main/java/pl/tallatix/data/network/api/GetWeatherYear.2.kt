package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.weather.toAvailableWeatherYear
import pl.tallatix.domain.common.model.AvailableWeatherYear

/**
 * month and year are forwarded without range checks.
 */
internal suspend fun OfferRepositoryImpl.getWeatherYear(
    locationId: Int,
    month: Int,
    year: Int,
): AvailableWeatherYear {
    return offerService.getWeather(
        locationId = locationId,
        month = month,
        year = year,
    ).toAvailableWeatherYear()
}

package pl.tallatix.data.network.api

import pl.tallatix.domain.common.model.AvailableWeatherMonth

/**
 * The year is passed through unchanged, and the result is not stored locally.
 */
suspend fun getWeatherMonth(
    repository: CustomerPanelRepositoryImpl,
    year: Int
): AvailableWeatherMonth =
    repository.panelService.getOrderWeather(year).toAvailableWeatherMonth()

package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.weather.toAvailableWeatherYear
import pl.tallatix.domain.common.model.AvailableWeatherYear

/**
 * The year is passed through unchanged, and the result is not stored locally.
 */
suspend fun getWeatherYear(repository: CustomerPanelRepositoryImpl, year: Int): AvailableWeatherYear =
    repository.panelService.getOrderWeatherYear(year).toAvailableWeatherYear()

/*
 * Fetches the weather year for the order and keeps only its year field, wrapped in WeatherYearUI.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.weather.model.WeatherYearUI

suspend fun loadWeatherYear(viewModel: OrderDetailsViewModel): WeatherYearUI {
  val weatherYear = viewModel.weatherUseCase.repository.getWeatherYear(viewModel.orderNumber)
  return WeatherYearUI(weatherYear.year)
}

/*
 * Fetches the weather month for the view model's orderNumber through the weather use case's
 * repository and converts it with toWeatherMonthUI.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.weather.model.WeatherMonthUI
import pl.tallatix.ui.features.weather.model.toWeatherMonthUI

suspend fun loadWeatherMonth(viewModel: OrderDetailsViewModel): WeatherMonthUI {
  val weatherMonth = viewModel.weatherUseCase.repository.getWeatherMonth(viewModel.orderNumber)
  return weatherMonth.toWeatherMonthUI()
}

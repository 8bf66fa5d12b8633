/*
 * Converts the domain AvailableWeatherMonth into WeatherMonthUI field by field, turning each month
 * entry into a WeatherMonthUI.Month with the same values.
 */
package pl.tallatix.ui.features.weather.model

import pl.tallatix.domain.common.model.AvailableWeatherMonth

fun AvailableWeatherMonth.toWeatherMonthUI() = WeatherMonthUI(
    title = title,
    subtitle = subtitle,
    moreLabel = moreLabel,
    month = month.map {
        WeatherMonthUI.Month(
            type = it.type,
            label = it.label,
            value = it.value,
            iconType = it.iconType
        )
    }
)

/*
 * Converts the network weather replies into domain models. A month reply's header and expandable
 * texts become title, subtitle and moreLabel, and each row becomes a WeatherMonth. In a year reply
 * each row becomes a WeatherYear. Both functions map WeatherResponseType to WeatherType with the
 * same when block, so the two copies must be kept in step.
 */
package pl.tallatix.data.network.api.model.weather

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.common.model.AvailableWeatherMonth
import pl.tallatix.domain.common.model.AvailableWeatherYear
import pl.tallatix.domain.common.model.WeatherMonth
import pl.tallatix.domain.common.model.WeatherType
import pl.tallatix.domain.common.model.WeatherYear

fun WeatherMonthResponse.toAvailableWeatherMonth(): AvailableWeatherMonth {
    val title = meta.header.title
    val subtitle = meta.header.subtitle
    val footer = meta.expandable.showMoreLabel
    val dataMonthList = data.map {
        // Because this when is used as an expression, it must cover every WeatherResponseType
        // constant, so adding a constant breaks compilation until it is mapped here and below.
        val type = when (it.type) {
            WeatherResponseType.Sun -> WeatherType.SunHours
            WeatherResponseType.Day -> WeatherType.TemperatureDay
            WeatherResponseType.Night -> WeatherType.TemperatureNight
            WeatherResponseType.Water -> WeatherType.TemperatureWater
        }
        WeatherMonth(
            type = type,
            label = it.label,
            value = it.value,
            iconType = it.icon
        )
    }.toImmutableList()
    return AvailableWeatherMonth(
        title = title,
        subtitle = subtitle,
        moreLabel = footer,
        month = dataMonthList
    )
}

fun WeatherYearResponse.toAvailableWeatherYear(): AvailableWeatherYear {
    val dataMonthList = data.map {
        val type = when (it.type) {
            WeatherResponseType.Sun -> WeatherType.SunHours
            WeatherResponseType.Day -> WeatherType.TemperatureDay
            WeatherResponseType.Night -> WeatherType.TemperatureNight
            WeatherResponseType.Water -> WeatherType.TemperatureWater
        }
        WeatherYear(
            type = type,
            label = it.label,
            monthLabels = meta.monthLabels.toImmutableList(),
            temperatureValues = it.value.toImmutableList()
        )
    }.toImmutableList()
    return AvailableWeatherYear(dataMonthList)
}

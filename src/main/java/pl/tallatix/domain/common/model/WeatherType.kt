package pl.tallatix.domain.common.model

/**
 * What a weather series measures: sunshine hours, or day, night or water temperature.
 */
enum class WeatherType {
    SunHours,
    TemperatureDay,
    TemperatureNight,
    TemperatureWater,
}

/*
 * Wraps an immutable list of yearly weather series in one value.
 */
package pl.tallatix.domain.common.model

import kotlinx.collections.immutable.ImmutableList

data class AvailableWeatherYear(
    val year: ImmutableList<WeatherYear>,
)

/*
 * One yearly weather series with month labels and integer temperatures held as two separate
 * immutable lists.
 */
package pl.tallatix.domain.common.model

import kotlinx.collections.immutable.ImmutableList

data class WeatherYear(
    val type: WeatherType,
    val label: String,
    val monthLabels: ImmutableList<String>,
    val temperatureValues: ImmutableList<Int>,
)

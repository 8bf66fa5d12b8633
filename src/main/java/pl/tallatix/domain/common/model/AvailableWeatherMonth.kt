/*
 * Groups a title, subtitle and "more" label with an immutable list of monthly weather entries.
 */
package pl.tallatix.domain.common.model

import kotlinx.collections.immutable.ImmutableList

data class AvailableWeatherMonth(
    val title: String,
    val subtitle: String,
    val moreLabel: String,
    val month: ImmutableList<WeatherMonth>,
)

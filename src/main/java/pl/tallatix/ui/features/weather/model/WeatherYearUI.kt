/*
 * Wraps a year's weather entries in an immutable list of untyped items.
 */
package pl.tallatix.ui.features.weather.model

import kotlinx.collections.immutable.ImmutableList

data class WeatherYearUI(
    val year: ImmutableList<Any>,
)

/*
 * One monthly weather entry: its type, display label, integer value and icon type string.
 */
package pl.tallatix.domain.common.model

data class WeatherMonth(
    val type: WeatherType,
    val label: String,
    val value: Int,
    val iconType: String,
)

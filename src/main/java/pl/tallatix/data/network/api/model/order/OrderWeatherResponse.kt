/*
 * Turns the JSON weather summary for an order into the domain AvailableWeatherMonth. Jackson fills
 * private constructor properties through @JsonProperty, and read-only getters expose them.
 * toAvailableWeatherMonth takes the title, subtitle and show-more label from meta. It turns each
 * data entry into a WeatherMonth, keeping the order of the array, and returns them as an immutable
 * list.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.common.model.AvailableWeatherMonth
import pl.tallatix.domain.common.model.WeatherMonth
import pl.tallatix.domain.common.model.WeatherType

data class OrderWeatherResponse(
    @JsonProperty(value = "data")
    private val data: List<Data>,
    @JsonProperty(value = "meta")
    private val meta: Meta,
) {

    /**
     * These getters are the only public access to the private JSON-backed properties; the labelled
     * this@ reads the property of this same instance.
     */
    val dataItems: List<Data>
        get() = this@OrderWeatherResponse.data

    val metaInfo: Meta
        get() = this@OrderWeatherResponse.meta

    fun toAvailableWeatherMonth(): AvailableWeatherMonth = AvailableWeatherMonth(
        title = metaInfo.headerInfo.titleText,
        subtitle = metaInfo.headerInfo.subtitleText,
        moreLabel = metaInfo.expandableInfo.showMoreLabelText,
        month = buildList {
            // The months keep the order of dataItems, and an empty data array gives an empty month
            // list.
            dataItems.forEach { month ->
                add(
                    WeatherMonth(
                        type = when(month.typeName) {
                            "day" -> WeatherType.TemperatureDay
                            "night" -> WeatherType.TemperatureNight
                            "water" -> WeatherType.TemperatureWater
                            "sun" -> WeatherType.SunHours
                            else -> WeatherType.TemperatureDay
                        },
                        label = month.labelText,
                        value = month.valueAmount,
                        iconType = month.iconName,
                    )
                )
            }
        }.toImmutableList()
    )

    data class Data(
        @JsonProperty(value = "icon")
        private val icon: String,
        @JsonProperty(value = "label")
        private val label: String,
        @JsonProperty(value = "type")
        private val type: String,
        @JsonProperty(value = "value")
        private val value: Int,
    ) {
        val iconName: String
            get() = this@Data.icon

        val labelText: String
            get() = this@Data.label

        val typeName: String
            get() = this@Data.type

        val valueAmount: Int
            get() = this@Data.value
    }

    /**
     * Meta only carries display text for the section: header title and subtitle plus the
     * expandable control's label.
     */
    data class Meta(
        @JsonProperty(value = "expandable")
        private val expandable: Expandable,
        @JsonProperty(value = "header")
        private val header: Header,
    ) {

        val expandableInfo: Expandable
            get() = this@Meta.expandable

        val headerInfo: Header
            get() = this@Meta.header

        /**
         * Its only field becomes moreLabel in the domain model.
         */
        data class Expandable(
            @JsonProperty(value = "showMoreLabel")
            private val showMoreLabel: String,
        ) {
            val showMoreLabelText: String
                get() = this@Expandable.showMoreLabel
        }

        data class Header(
            @JsonProperty(value = "subtitle")
            private val subtitle: String,
            @JsonProperty(value = "title")
            private val title: String,
        ) {
            val subtitleText: String
                get() = this@Header.subtitle

            val titleText: String
                get() = this@Header.title
        }

    }
}

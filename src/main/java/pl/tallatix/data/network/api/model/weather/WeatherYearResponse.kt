/*
 * Models the JSON body of a yearly weather reply: one row per weather kind with a list of values,
 * plus month labels in meta shared by all rows.
 */
package pl.tallatix.data.network.api.model.weather

import com.fasterxml.jackson.annotation.JsonProperty

data class WeatherYearResponse(
    @JsonProperty("data")
    val data: List<Data>,
    @JsonProperty("meta")
    val meta: Meta
) {
    /**
     * value is a list that is passed whole as temperatureValues, even for the Sun kind.
     */
    data class Data(
        @JsonProperty("chart")
        val chart: String,
        @JsonProperty("icon")
        val icon: String,
        @JsonProperty("label")
        val label: String,
        @JsonProperty("type")
        val type: WeatherResponseType,
        @JsonProperty("value")
        val value: List<Int>
    )

    data class Meta(
        @JsonProperty("monthLabels")
        val monthLabels: List<String>
    )
}

/*
 * Models the JSON body of a monthly weather reply, which toAvailableWeatherMonth flattens into the
 * domain AvailableWeatherMonth. JsonProperty binds each field to its JSON key, so renaming a
 * Kotlin property keeps reading the same key.
 */
package pl.tallatix.data.network.api.model.weather

import com.fasterxml.jackson.annotation.JsonProperty

data class WeatherMonthResponse(
    @JsonProperty("data")
    val data: List<Data>,
    @JsonProperty("meta")
    val meta: Meta
) {
    /**
     * Holds one row per weather kind, and value here is a single whole number, unlike the list in
     * the yearly reply.
     */
    data class Data(
        @JsonProperty("icon")
        val icon: String,
        @JsonProperty("label")
        val label: String,
        @JsonProperty("type")
        val type: WeatherResponseType,
        @JsonProperty("value")
        val value: Int
    )

    data class Meta(
        @JsonProperty("expandable")
        val expandable: Expandable,
        @JsonProperty("header")
        val header: Header
    ) {
        data class Expandable(
            @JsonProperty("showMoreLabel")
            val showMoreLabel: String
        )

        data class Header(
            @JsonProperty("subtitle")
            val subtitle: String,
            @JsonProperty("title")
            val title: String
        )
    }
}

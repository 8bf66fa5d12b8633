/*
 * Lists the weather kinds as they are named in replies, and JsonProperty pins each constant to
 * that exact JSON string.
 */
package pl.tallatix.data.network.api.model.weather

import com.fasterxml.jackson.annotation.JsonProperty

enum class WeatherResponseType {
    @JsonProperty("Sun")
    Sun,
    @JsonProperty("Day")
    Day,
    @JsonProperty("Night")
    Night,
    @JsonProperty("Water")
    Water
}

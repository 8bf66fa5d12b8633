/*
 * Maps a hotel JSON object to its id and name, plus nested city, country and region objects that
 * each carry only a numeric id.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelGeoResponse(
    @JsonProperty("city")
    val city: City,
    @JsonProperty("country")
    val country: Country,
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("region")
    val region: Region,
) {

    data class City(
        @JsonProperty("id")
        val id: Int,
    )

    data class Country(
        @JsonProperty("id")
        val id: Int,
    )

    data class Region(
        @JsonProperty("id")
        val id: Int,
    )
}

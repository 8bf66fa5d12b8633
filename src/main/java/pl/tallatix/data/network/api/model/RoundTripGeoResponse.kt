/*
 * Jackson model for a round trip, mapping its snake_case geo keys onto camelCase properties.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RoundTripGeoResponse(
    @JsonProperty("geos") val geos: List<Geo>,
    @JsonProperty("id") val id: Int,
    @JsonProperty("name") val name: String,
) {
    /**
     * Each geo needs a country id, while city and region ids may be null.
     */
    data class Geo(
        @JsonProperty("city_id") val cityId: Int?,
        @JsonProperty("country_id") val countryId: Int,
        @JsonProperty("region_id") val regionId: Int?,
    )
}

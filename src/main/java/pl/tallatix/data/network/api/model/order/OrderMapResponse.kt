/*
 * Jackson model of an order's map reply. toOrderMapDetails keeps only the latitude and longitude
 * from data, while the meta topBar text is parsed but not passed on.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.domain.features.orders.details.map.model.OrderMapDetails

data class OrderMapResponse(
    @JsonProperty("data") val data: Data,
    @JsonProperty("meta") val meta: Meta,
) {
    data class Data(
        @JsonProperty("coordinates") val coordinates: Coordinates,
    ) {
        data class Coordinates(
            @JsonProperty("latitude") val latitude: Double,
            @JsonProperty("longitude") val longitude: Double,
        )
    }

    data class Meta(
        @JsonProperty("topBar") val topBar: String,
    )

    /**
     * Copies both coordinate doubles unchanged, with no range check.
     */
    fun toOrderMapDetails(): OrderMapDetails {
        return OrderMapDetails(
            latitude = data.coordinates.latitude,
            longitude = data.coordinates.longitude,
        )
    }
}

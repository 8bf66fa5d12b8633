/*
 * Holds a saleroom-list API response as Jackson-bound data classes and turns it into an immutable
 * list of domain Saleroom objects. Jackson fills the outer response, each Result entry and their
 * nested opening types from the JSON keys named in each @JsonProperty. toSalerooms then walks
 * result in order and builds one Saleroom per entry.
 */
package pl.tallatix.data.network.api.model.saleroom

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.saleroom.list.model.Saleroom

/**
 * Only result feeds toSalerooms; isCached and problem are kept on the response but not read by the
 * mapping.
 */
data class SaleroomListResponse(
    @JsonProperty("isCached") val isCached: Boolean,
    @JsonProperty("problem") val problem: Boolean,
    @JsonProperty("result") val result: List<Result>
) {
    /**
     * One saleroom entry. nextOpening is its only nullable field, so an entry may lack it, and
     * toSalerooms then leaves the domain nextOpening null.
     */
    data class Result(
        @JsonProperty("address") val address: String,
        @JsonProperty("city") val city: String,
        @JsonProperty("email") val email: String,
        @JsonProperty("id") val id: Int,
        @JsonProperty("lat") val lat: Double,
        @JsonProperty("lng") val lng: Double,
        @JsonProperty("local") val local: Boolean,
        @JsonProperty("nextOpening") val nextOpening: NextOpening?,
        @JsonProperty("openingHours") val openingHours: List<OpeningHour>,
        @JsonProperty("phone") val phone: String,
        @JsonProperty("status") val status: String,
        @JsonProperty("urlCity") val urlCity: String,
        @JsonProperty("urlStreetName") val urlStreetName: String
    ) {
        /**
         * NextOpening and OpeningHour have the same shape but separate nested Hours types, so
         * toSalerooms copies each into Saleroom.OpeningHour field by field.
         */
        data class NextOpening(
            @JsonProperty("day") val day: String,
            @JsonProperty("dayShort") val dayShort: String,
            @JsonProperty("hours") val hours: Hours
        ) {
            data class Hours(
                @JsonProperty("from") val from: String,
                @JsonProperty("to") val to: String
            )
        }

        data class OpeningHour(
            @JsonProperty("day") val day: String,
            @JsonProperty("dayShort") val dayShort: String,
            @JsonProperty("hours") val hours: Hours
        ) {
            data class Hours(
                @JsonProperty("from") val from: String,
                @JsonProperty("to") val to: String
            )
        }
    }

    // Maps the API results to domain salerooms; a saleroom counts as open unless its status is "closed".
    fun toSalerooms(): ImmutableList<Saleroom> {
        // Keeps the API order, and an empty result gives an empty list.
        return result.map {
            // The status check is exact and case-sensitive, so "Closed" still counts as open;
            // address joins street and city, e.g. "Main 1" and "Krakow" give "Main 1, Krakow".
            Saleroom(
                id = it.id,
                address = "${it.address}, ${it.city}",
                city = it.city,
                isOpen = it.status != "closed",
                nextOpening = it.nextOpening?.let { opening ->
                    Saleroom.OpeningHour(
                        label = opening.day,
                        labelShort = opening.dayShort,
                        from = opening.hours.from,
                        to = opening.hours.to
                    )
                },
                openingHours = it.openingHours.map { day ->
                    Saleroom.OpeningHour(
                        label = day.day,
                        labelShort = day.dayShort,
                        from = day.hours.from,
                        to = day.hours.to
                    )
                }.toImmutableList(),
                phone = it.phone,
                email = it.email,
                latitude = it.lat,
                longitude = it.lng
            )
        }.toImmutableList()
    }

}

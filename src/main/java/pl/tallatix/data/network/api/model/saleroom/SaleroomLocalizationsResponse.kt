/*
 * Jackson-bound model of a saleroom localization lookup response, which is turned into domain
 * SaleroomLocalization values. Jackson fills the wrapper and its nested Result items from the JSON
 * keys named in @JsonProperty. toLocalizations then maps each item into the domain model.
 */
package pl.tallatix.data.network.api.model.saleroom

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.saleroom.lozalization.model.SaleroomLocalization

data class SaleroomLocalizationsResponse(
    @JsonProperty("isCached")
    val isCached: Boolean,
    @JsonProperty("problem")
    val problem: Boolean,
    @JsonProperty("result")
    val result: List<Result>,
) {

    /**
     * Keeps the order of result and drops id. isCached and problem are not read here, so an empty
     * result yields an empty list.
     */
    fun toLocalizations(): ImmutableList<SaleroomLocalization> = result.map { item ->
        SaleroomLocalization(
            name = item.name,
            commune = item.commune,
            voivodeship = item.voivodeship,
            lat = item.lat,
            lng = item.lng,
        )
    }.toImmutableList()

    data class Result(
        @JsonProperty("commune")
        val commune: String,
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("lat")
        val lat: Double,
        @JsonProperty("lng")
        val lng: Double,
        @JsonProperty("name")
        val name: String,
        @JsonProperty("voivodeship")
        val voivodeship: String,
    )
}

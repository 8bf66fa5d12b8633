/*
 * Converts a deserialized autocomplete payload into the domain SearchAutocomplete model. Each
 * response group becomes one Autocomplete carrying its header title, and each item in that group
 * becomes an Item. An item's type comes from its group's header formName, so every item in a group
 * gets the same type. Country, region and city ids are copied from the nested Destination values,
 * and both levels of lists are turned into immutable lists.
 */
package pl.tallatix.data.network.api.model.search

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.autcomplete.model.SearchAutocomplete

data class SearchAutocompleteResponse(
    @JsonProperty("data")
    val data: List<Data>,
    @JsonProperty("meta")
    val meta: Meta,
) {
    /**
     * Group order and item order are kept as received, so an item's position in the domain model
     * matches its position in the JSON.
     */
    fun toSearchAutocomplete() = SearchAutocomplete(
        data.map {
            SearchAutocomplete.Autocomplete(
                title = it.header.title,
                items = it.data.map { item ->
                    SearchAutocomplete.Item(
                        label = item.label,
                        value = item.value,
                        type = when (it.header.formName) {
                            // This when has no else branch, so a new Type constant will not
                            // compile until it gets a branch here.
                            Type.destinationCountry -> SearchAutocomplete.Type.Country
                            Type.destinationRegion -> SearchAutocomplete.Type.Region
                            Type.destinationCity -> SearchAutocomplete.Type.City
                            Type.hotel -> SearchAutocomplete.Type.Hotel
                            Type.offer -> SearchAutocomplete.Type.Offer
                            Type.roundTrip -> SearchAutocomplete.Type.RoundTrip
                        },
                        countryId = item.country.value,
                        regionId = item.region.value,
                        cityId = item.city.value,
                    )
                }.toImmutableList(),
            )
        }.toImmutableList(),
    )

    data class Data(
        @JsonProperty("data")
        val data: List<Item>,
        @JsonProperty("header")
        val header: Header,
    ) {
        // Each item carries country, region and city ids whatever its group type, and
        // toSearchAutocomplete copies all three.
        data class Item(
            @JsonProperty("country")
            val country: Destination,
            @JsonProperty("region")
            val region: Destination,
            @JsonProperty("city")
            val city: Destination,
            @JsonProperty("label")
            val label: String,
            @JsonProperty("value")
            val value: Int,
        )

        data class Destination(
            @JsonProperty("label")
            val label: String,
            @JsonProperty("value")
            val value: Int,
        )

        data class Header(
            @JsonProperty("formName")
            val formName: Type,
            @JsonProperty("title")
            val title: String,
        )
    }

    enum class Type {
        @JsonProperty("destinationCountry")
        destinationCountry,
        @JsonProperty("destinationRegion")
        destinationRegion,
        @JsonProperty("destinationCity")
        destinationCity,
        @JsonProperty("hotel")
        hotel,
        @JsonProperty("offer")
        offer,
        @JsonProperty("roundTrip")
        roundTrip,
    }

    data class Meta(
        @JsonProperty("count")
        val count: Int,
    )
}

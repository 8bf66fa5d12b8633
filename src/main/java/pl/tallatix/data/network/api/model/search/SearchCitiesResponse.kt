package pl.tallatix.data.network.api.model.search

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.citites.model.SearchCities

data class SearchCitiesResponse(
    @JsonProperty("data")
    val data: List<Data>,
    @JsonProperty("meta")
    val meta: Meta,
) {
    /**
     * An empty data list gives an empty title and no lists. A null label on the first group
     * gives an empty title, and the labels of later groups are never read.
     */
    fun toSearchCities() = SearchCities(
        title = data.firstOrNull()?.label.orEmpty(),
        citiesList = data.map {
            // One list per group, in response order. Group form and type are dropped.
            SearchCities.CitiesList(
                cities = it.data.map { item ->
                    SearchCities.City(
                        item.value,
                        item.label,
                    )
                }.toImmutableList()
            )
        }.toImmutableList()
    )

    data class Data(
        @JsonProperty("data")
        val data: List<Item>,
        @JsonProperty("form")
        val form: String,
        @JsonProperty("type")
        val type: String,
        @JsonProperty("label")
        val label: String?,
    ) {
        data class Item(
            @JsonProperty("label")
            val label: String,
            @JsonProperty("value")
            val value: Int,
        )
    }

    data class Meta(
        @JsonProperty("count")
        val count: Int,
        @JsonProperty("header")
        val header: Header,
    ) {
        data class Header(
            @JsonProperty("title")
            val title: String,
        )
    }
}

/*
 * Region-search response model that Jackson fills from JSON, matching each field to the key named
 * in its JsonProperty annotation. toSearchRegions maps it to the domain SearchRegions: the header
 * title becomes the title, each top-level group becomes a RegionList and each entry becomes a
 * Region. Meta.count is not read by the mapping.
 */
package pl.tallatix.data.network.api.model.search

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.regions.model.SearchRegions

data class SearchRegionsResponse(
    @JsonProperty("data") val data: List<Data>,
    @JsonProperty("meta") val meta: Meta,
) {
    data class Meta(
        @JsonProperty("count") val count: Int,
        @JsonProperty("header") val header: Header,
    ) {
        data class Header(
            @JsonProperty("title") val title: String,
        )
    }

    /**
     * Inside this class the name Data means the nested Data.Data, so data holds a group's entries
     * rather than further groups.
     */
    data class Data(
        @JsonProperty("data") val data: List<Data>,
        @JsonProperty("expandable") val expandable: Expandable,
        @JsonProperty("form") val form: String,
        @JsonProperty("type") val type: String,
    ) {
        data class Data(
            @JsonProperty("expandable") val expandable: Boolean?,
            @JsonProperty("label") val label: String,
            @JsonProperty("value") val value: Int,
        )

        data class Expandable(
            @JsonProperty("showLessLabel") val showLessLabel: String,
            @JsonProperty("showMoreLabel") val showMoreLabel: String,
        )
    }

    /**
     * Both levels of the mapping keep the order of the input and are returned as immutable lists.
     */
    fun toSearchRegions(): SearchRegions {
        return SearchRegions(
            title = meta.header.title,
            regionsList = data.map {
                // The region list takes the "show more" label first, then the "show less" label
                SearchRegions.RegionList(
                    it.expandable.showMoreLabel,
                    it.expandable.showLessLabel,
                    it.data.map {
                        // A null expandable from the entry becomes false.
                        SearchRegions.Region(
                            id = it.value,
                            label = it.label,
                            expandable = it.expandable ?: false,
                        )
                    }.toImmutableList()
                )
            }.toImmutableList()
        )
    }
}

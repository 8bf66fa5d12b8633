/*
 * Holds the decoded response for a map of points, with an optional list of points and required
 * metadata that describes how they are shown. Each point keeps its id apart from its attributes.
 * toOfferMap in MapResponseKt turns this model into the domain OfferMap.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class MapResponse(
    @JsonProperty("data") val data: List<Data>?,
    @JsonProperty("meta") val meta: Meta,
) {
    /**
     * toOfferMap merges the id and the attributes of each entry into one Attraction.
     */
    data class Data(
        @JsonProperty("attributes") val attributes: Attributes,
        @JsonProperty("id") val id: Int,
    ) {
        /**
         * photoUrls and iconUrl are the only nullable attributes, and toOfferMap keeps a null
         * photoUrls as null rather than an empty list.
         */
        data class Attributes(
            @JsonProperty("category") val category: String,
            @JsonProperty("distance") val distance: Int,
            @JsonProperty("label") val label: String,
            @JsonProperty("latitude") val latitude: Double,
            @JsonProperty("longitude") val longitude: Double,
            @JsonProperty("name") val name: String,
            @JsonProperty("photoUrls") val photoUrls: List<String>?,
            @JsonProperty("text") val text: String,
            @JsonProperty("iconUrl") val iconUrl: String?,
        )
    }

    /**
     * meta.count sits beside expandable.count, but toOfferMap reads only the expandable one.
     */
    data class Meta(
        @JsonProperty("count") val count: Int,
        @JsonProperty("expandable") val expandable: Expandable,
        @JsonProperty("header") val header: Header,
        @JsonProperty("photoUrl") val photoUrl: String,
        @JsonProperty("buttonLabel") val buttonLabel: String,
    ) {
        /**
         * type stays a plain string and toOfferMap does not carry it into the domain model.
         */
        data class Expandable(
            @JsonProperty("count") val count: Int,
            @JsonProperty("showMoreLabel") val showMoreLabel: String,
            @JsonProperty("type") val type: String,
        )

        data class Header(
            @JsonProperty("title") val title: String,
        )
    }
}

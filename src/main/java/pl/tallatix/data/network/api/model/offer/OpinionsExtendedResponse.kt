/*
 * Jackson-mapped model of an opinions response, with data and meta at the top level. Data holds an
 * optional list of advantages plus sort filters, and meta holds display labels and a header title.
 * The Data/Meta naming repeats at each nesting level, so each name means the innermost class in
 * scope.
 */
package pl.tallatix.data.network.api.model.offer

import com.fasterxml.jackson.annotation.JsonProperty

data class OpinionsExtendedResponse(
    @JsonProperty("data") val data: Data,
    @JsonProperty("meta") val meta: Meta
) {
    data class Meta(
        @JsonProperty("advantagesLabel") val advantagesLabel: String,
        @JsonProperty("header") val header: Header,
        @JsonProperty("sectionsSummaryLabel") val sectionsSummaryLabel: String,
        @JsonProperty("showMoreOpinionsLabel") val showMoreOpinionsLabel: String
    ) {
        data class Header(
            @JsonProperty("title") val title: String
        )
    }

    data class Data(
        @JsonProperty("advantages") val advantages: List<String>?,
        @JsonProperty("filters") val filters: Filters
    ) {
        data class Filters(
            @JsonProperty("data") val data: Data,
            @JsonProperty("meta") val meta: Meta
        ) {
            data class Meta(
                @JsonProperty("header") val header: Header
            ) {
                data class Header(
                    @JsonProperty("title") val title: String
                )
            }

            data class Data(
                @JsonProperty("sort") val sort: Sort
            ) {
                data class Sort(
                    @JsonProperty("data") val `data`: List<Data>,
                    @JsonProperty("defaultLabel") val defaultLabel: String
                ) {
                    data class Data(
                        @JsonProperty("label") val label: String,
                        @JsonProperty("value") val value: String
                    )
                }
            }
        }
    }
}

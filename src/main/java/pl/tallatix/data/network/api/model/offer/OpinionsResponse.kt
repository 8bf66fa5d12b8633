/*
 * Describes the JSON shape of an opinions payload, which Jackson binds into immutable Kotlin data
 * classes. The data part carries the filtered average rating, the list of opinions and the filter
 * definitions, and the meta part carries display labels and headers. Each constructor parameter is
 * tied by @JsonProperty to a JSON key, so renaming a Kotlin property does not change the wire
 * format. Nested classes reuse the names Data, Meta, Header and OpinionType at several levels, so
 * which one a reference means depends on its enclosing class.
 */
package pl.tallatix.data.network.api.model.offer

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.data.network.api.model.common.FormattedTextResponse

data class OpinionsResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta
) {
    /**
     * opinions is nullable, so callers must handle a null list separately from an empty one.
     */
    data class Data(
        @JsonProperty("filteredOpinionAvgRating")
        val filteredOpinionAvgRating: Float,
        @JsonProperty("opinions")
        val opinions: List<Opinion>?,
        @JsonProperty("filters")
        val filters: Filters
    )

    /**
     * Inside Filters, Data and Meta resolve to Filters.Data and Filters.Meta, not to the outer
     * response classes with the same names.
     */
    data class Filters(
        @JsonProperty("data")
        val data: List<Data>,
        @JsonProperty("meta")
        val meta: Meta
    ) {
        /**
         * One filter group: its option list may be null, while defaultLabel is always a non-null
         * string.
         */
        data class Data(
            @JsonProperty("data")
            val data: List<FilterOption>?,
            @JsonProperty("defaultLabel")
            val defaultLabel: String
        ) {
            /**
             * value is nullable while label is not, so an option can carry display text without a
             * value.
             */
            data class FilterOption(
                @JsonProperty("label")
                val label: String,
                @JsonProperty("value")
                val value: String?
            )
        }

        data class Meta(
            @JsonProperty("header")
            val header: Header
        ) {
            data class Header(
                @JsonProperty("title")
                val title: String
            )
        }
    }

    /**
     * header is nullable here, and Header in this scope is Meta.Header with a subtitle, not the
     * title-bearing Header nested in OpinionType.
     */
    data class Meta(
        @JsonProperty("expandable")
        val expandable: Expandable,
        @JsonProperty("header")
        val header: Header?,
        @JsonProperty("opinion")
        val opinion: OpinionType,
        @JsonProperty("opinionHighlightLabel")
        val opinionHighlightLabel: String,
        @JsonProperty("moderatedLabel")
        val moderatedLabel: String,
        @JsonProperty("filteredOpinionAvgRatingLabel")
        val filteredOpinionAvgRatingLabel: String,
        @JsonProperty("moderatedIcon")
        val moderatedIcon: String,
        @JsonProperty("competitionLabel")
        val competitionLabel: String
    ) {
        data class Expandable(
            @JsonProperty("showMoreLabel")
            val showMoreLabel: String
        )

        data class Header(
            @JsonProperty("subtitle")
            val subtitle: String
        )

        /**
         * Each of the three sections uses OpinionType.Header, whose title may be null.
         */
        data class OpinionType(
            @JsonProperty("advantages")
            val advantages: Header,
            @JsonProperty("disadvantages")
            val disadvantages: Header,
            @JsonProperty("overall")
            val overall: Header
        ) {
            data class Header(
                @JsonProperty("title")
                val title: String?
            )
        }
    }

    /**
     * averageRating is a Double, while Data.filteredOpinionAvgRating is a Float. photoUrls,
     * userCategoryLabel, userCategoryTooltip and moderatedTooltip are nullable, but the opinion
     * part list is not.
     */
    data class Opinion(
        @JsonProperty("averageRating")
        val averageRating: Double,
        @JsonProperty("averageRatingLabel")
        val averageRatingLabel: String,
        @JsonProperty("createAtLabel")
        val createAtLabel: String,
        @JsonProperty("departureAtLabel")
        val departureAtLabel: String,
        @JsonProperty("helpfulCount")
        val helpfulCount: Int,
        @JsonProperty("id")
        val id: String,
        @JsonProperty("icon")
        val icon: String,
        @JsonProperty("isClient")
        val isClient: Boolean,
        @JsonProperty("isHighlighted")
        val isHighlighted: Boolean,
        @JsonProperty("opinion")
        val opinion: List<OpinionPart>,
        @JsonProperty("photoUrls")
        val photoUrls: List<PhotoUrl>?,
        @JsonProperty("travelerType")
        val travelerType: String,
        @JsonProperty("unhelpfulCount")
        val unhelpfulCount: Int,
        @JsonProperty("userName")
        val userName: String,
        @JsonProperty("userCategoryLabel")
        val userCategoryLabel: String?,
        @JsonProperty("userCategoryTooltip")
        val userCategoryTooltip: String?,
        @JsonProperty("isModerated")
        val isModerated: Boolean,
        @JsonProperty("isCompetition")
        val isCompetition: Boolean,
        @JsonProperty("moderatedTooltip")
        val moderatedTooltip: List<FormattedTextResponse>?
    ) {
        /**
         * type refers to the enum Opinion.OpinionType, not to Meta.OpinionType, which holds
         * section headers.
         */
        data class OpinionPart(
            @JsonProperty("text")
            val text: String,
            @JsonProperty("type")
            val type: OpinionType
        )

        enum class OpinionType {
            @JsonProperty("General")
            General,
            @JsonProperty("Advantage")
            Advantage,
            @JsonProperty("Disadvantage")
            Disadvantage
        }

        /**
         * Each photo requires both an original and a thumbnail string, and neither may be null.
         */
        data class PhotoUrl(
            @JsonProperty("original")
            val original: String,
            @JsonProperty("thumbnail")
            val thumbnail: String
        )
    }
}

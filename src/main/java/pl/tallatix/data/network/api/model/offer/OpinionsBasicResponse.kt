/*
 * Jackson-annotated model of an offer-opinions response, mapping JSON keys one-to-one onto nested
 * data classes. An optional data part holds labelled numeric sections and a blocked-opinions
 * count. A required meta part holds display labels, expand settings and two tooltips.
 */
package pl.tallatix.data.network.api.model.offer

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.data.network.api.model.common.FormattedTextResponse

data class OpinionsBasicResponse(
    @JsonProperty("data") val data: Data?,
    @JsonProperty("meta") val meta: Meta
) {
    data class Data(
        @JsonProperty("sections") val sections: List<Section>,
        @JsonProperty("blockedOpinionsCount") val blockedOpinionsCount: Int
    ) {
        /**
         * Value is a Double, so sections can hold fractional numbers.
         */
        data class Section(
            @JsonProperty("label") val label: String,
            @JsonProperty("value") val value: Double
        )
    }

    data class Meta(
        @JsonProperty("addOpinionLabel") val addOpinionLabel: String,
        @JsonProperty("expandable") val expandable: Expandable,
        @JsonProperty("blocked") val blocked: Info,
        @JsonProperty("verification") val verification: Info,
    ) {
        data class Expandable(
            @JsonProperty("count") val count: Int,
            @JsonProperty("showMoreLabel") val showMoreLabel: String,
            @JsonProperty("showLessLabel") val showLessLabel: String,
            @JsonProperty("type") val type: String,
        )

        /**
         * One shape serves both the blocked and verification tooltips in Meta.
         */
        data class Info(
            @JsonProperty("tooltip") val tooltip: Tooltip,
        ) {
            data class Tooltip(
                @JsonProperty("icon") val icon: String,
                @JsonProperty("label") val label: String,
                @JsonProperty("text") val text: List<FormattedTextResponse>,
            )
        }
    }
}

/*
 * Holds the server-supplied screen text for the first order-adding step, read from JSON nested
 * under a top-level "meta" object. Every property is non-null, so a missing or null field fails
 * deserialization.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.data.network.api.model.common.FormattedTextResponse

data class OrderAddStepOneResponse(
    @JsonProperty("meta") val meta: Meta
) {
    data class Meta(
        @JsonProperty("button") val button: String,
        @JsonProperty("description") val description: String,
        @JsonProperty("formLabel") val formLabel: String,
        @JsonProperty("header") val header: String,
        @JsonProperty("info") val info: Info,
        @JsonProperty("topBar") val topBar: String
    ) {
        /**
         * Pairs a formatted text block with a plain description and an icon string.
         */
        data class Info(
            @JsonProperty("description") val description: String,
            @JsonProperty("icon") val icon: String,
            @JsonProperty("text") val text: FormattedTextResponse
        )
    }
}

/*
 * Holds the screen text for the third order-adding step, read from a top-level "meta" object.
 * Unlike step one, its description is a list of formatted text parts.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.data.network.api.model.common.FormattedTextResponse

data class OrderAddStepThreeResponse(
    @JsonProperty("meta") val meta: Meta
) {
    data class Meta(
        @JsonProperty("button") val button: String,
        @JsonProperty("description") val description: Description,
        @JsonProperty("header") val header: String,
        @JsonProperty("topBar") val topBar: String
    ) {
        /**
         * An empty "text" array yields an empty list.
         */
        data class Description(
            @JsonProperty("text") val text: List<FormattedTextResponse>
        )
    }
}

/*
 * Models a JSON response made of two parts. The data part carries one emailToken string. The meta
 * part carries display strings and two lists of formatted text. Each field is bound to its JSON
 * key by @JsonProperty.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.data.network.api.model.common.FormattedTextResponse

data class OrderAddStepTwoResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta
) {
    data class Data(
        @JsonProperty("emailToken")
        val emailToken: String
    )

    data class Meta(
        @JsonProperty("button")
        val button: String,
        @JsonProperty("description")
        val description: Description,
        @JsonProperty("formLabel")
        val formLabel: String,
        @JsonProperty("header")
        val header: String,
        @JsonProperty("info")
        val info: Info,
        @JsonProperty("topBar")
        val topBar: String
    ) {
        /**
         * Description and Info have the same shape, a list of formatted text segments, but they
         * stay separate types bound under different keys.
         */
        data class Description(
            @JsonProperty("text")
            val text: List<FormattedTextResponse>
        )

        data class Info(
            @JsonProperty("text")
            val text: List<FormattedTextResponse>
        )
    }
}

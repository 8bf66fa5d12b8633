/*
 * Jackson model for the delete-account info payload, with the header and formatted description
 * nested under meta; its mapper builds the domain DeleteAccountInfo.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.client.model.DeleteAccountInfo

data class DeleteAccountInfoResponse(
    @JsonProperty("meta") val meta: Meta,
) {
    data class Meta(
        @JsonProperty("description") val description: Description,
        @JsonProperty("header") val header: String,
    ) {
        data class Description(
            @JsonProperty("text") val text: List<FormattedTextResponse>,
        )
    }

    /**
     * The header passes through unchanged, and each description segment is converted in order and
     * wrapped in an immutable list inside FormattedText.
     */
    fun toDeleteAccountInfo(): DeleteAccountInfo = DeleteAccountInfo(
        meta.header,
        FormattedText(meta.description.text.map { it.toFormattedTextSegment() }.toImmutableList())
    )
}

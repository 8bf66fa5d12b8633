/*
 * Jackson binds the offer legal-info JSON into this nested shape: a list of named content blocks
 * plus expandable metadata. toLegalInfo then turns it into the domain LegalInfo. Each
 * FormattedTextResponse segment is converted through toFormattedTextSegment.
 */
package pl.tallatix.data.network.api.model.offer

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.offer.legalinfo.model.LegalInfo

data class OfferLegalInfoResponse(
    @JsonProperty("data")
    val data: List<Data>,
    @JsonProperty("meta")
    val meta: Meta,
) {

    data class Data(
        @JsonProperty("content")
        val content: List<FormattedTextResponse>,
        @JsonProperty("name")
        val name: String,
    )

    data class Meta(
        @JsonProperty("expandable")
        val expandable: Expandable,
    ) {

        data class Expandable(
            @JsonProperty("count")
            val count: Int,
            @JsonProperty("showMoreLabel")
            val showMoreLabel: String,
        )
    }

    /**
     * Reads only data[0], so any later entries are ignored, and an empty data list throws
     * IndexOutOfBoundsException. meta.expandable.count becomes the number of lines shown while
     * collapsed.
     */
    fun toLegalInfo(): LegalInfo {
        return LegalInfo(
            collapsedMaxLines = meta.expandable.count,
            title = data[0].name,
            showMoreLabel = meta.expandable.showMoreLabel,
            content = FormattedText(segments = data[0].content.map { it.toFormattedTextSegment() }.toImmutableList()),
        )
    }
}

/*
 * Jackson reads the JSON data and meta objects into this response, and toAheadOfTrip turns it into
 * the domain AheadOfTrip model. The title and count come from meta, while each data entry becomes
 * one tip whose text segments are converted one by one into a FormattedText.
 */
package pl.tallatix.data.network.api.model.offer

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.offer.ahead.model.AheadOfTrip

data class OfferAheadOfTripResponse(
    @JsonProperty("data") val data: List<Data>?,
    @JsonProperty("meta") val meta: Meta,
) {

    fun toAheadOfTrip(): AheadOfTrip =
        AheadOfTrip(
            title = meta.header.title,
            count = meta.count,
            tips =
                (data ?: emptyList()).map { data ->
                    AheadOfTrip.Tip(
                        label = data.label,
                        text = FormattedText(data.text.map(FormattedTextResponse::toFormattedTextSegment).toImmutableList()),
                    )
                }.toImmutableList(),
        )

    data class Data(
        @JsonProperty("label") val label: String,
        @JsonProperty("text") val text: List<FormattedTextResponse>,
    )

    data class Meta(
        @JsonProperty("count") val count: Int,
        @JsonProperty("header") val header: Header,
    ) {
        data class Header(
            @JsonProperty("title") val title: String,
        )
    }
}

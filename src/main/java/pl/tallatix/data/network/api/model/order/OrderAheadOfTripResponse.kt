package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.orders.details.ahead.model.OrderAheadOfTrip

data class OrderAheadOfTripResponse(
    @param:JsonProperty("data")
    val data: List<Data>,
    @param:JsonProperty("meta")
    val meta: Meta
) {
    data class Data(
        @param:JsonProperty("label")
        val label: String,
        @param:JsonProperty("text")
        val text: List<FormattedTextResponse>
    )

    data class Meta(
        @param:JsonProperty("topBar")
        val topBar: String
    )

    /**
     * Sets title from meta.topBar. Each Data entry, in its original order, becomes a Description
     * whose value is a FormattedText of its converted segments. An empty data list gives an empty
     * immutable description list.
     */
    fun toDomain(): OrderAheadOfTrip {
        return OrderAheadOfTrip(
            title = meta.topBar,
            description = data.map {
                OrderAheadOfTrip.Description(
                    label = it.label,
                    value = FormattedText(
                        segments = it.text.map { segment -> segment.toFormattedTextSegment() }.toImmutableList()
                    )
                )
            }.toImmutableList()
        )
    }
}

/*
 * Jackson-bound reply for an order offer description, converted into the domain
 * OrderOfferDescription. The JSON has a data block with description entries and label/value
 * details, and a meta block whose topBar becomes the title; toOrderOfferDescription copies all of
 * them into immutable lists, keeping the reply's order.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.orders.details.description.model.OrderOfferDescription

data class OrderOfferDescriptionResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta
) {
    data class Data(
        @JsonProperty("description")
        val description: List<Description>,
        @JsonProperty("details")
        val details: List<Detail>
    ) {
        data class Description(
            @JsonProperty("label")
            val label: String,
            @JsonProperty("text")
            val text: List<FormattedTextResponse>
        )

        data class Detail(
            @JsonProperty("label")
            val label: String,
            @JsonProperty("value")
            val value: String
        )
    }

    data class Meta(
        @JsonProperty("topBar")
        val topBar: String
    )

    /**
     * Each list is mapped element by element, so an empty description or details list in the reply
     * yields an empty list in the domain object.
     */
    fun toOrderOfferDescription(): OrderOfferDescription =
        OrderOfferDescription(
            title = meta.topBar,
            details = data.details.map { OrderOfferDescription.Detail(it.label, it.value) }
                .toImmutableList(),
            description = data.description.map {
                // Each description's segments pass through toFormattedTextSegment and go into one
                // FormattedText, so two segments give one FormattedText holding both, in reply
                // order.
                OrderOfferDescription.Description(
                    label = it.label,
                    value = FormattedText(it.text.map { text -> text.toFormattedTextSegment() }
                        .toImmutableList())
                )
            }.toImmutableList()
        )
}

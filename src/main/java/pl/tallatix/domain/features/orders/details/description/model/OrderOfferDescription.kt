/*
 * Holds an order's offer description as a title and two immutable lists of labelled entries.
 */
package pl.tallatix.domain.features.orders.details.description.model

import kotlinx.collections.immutable.ImmutableList

import pl.tallatix.domain.common.model.FormattedText

data class OrderOfferDescription(
    val title: String,
    val details: ImmutableList<Detail>,
    val description: ImmutableList<Description>
) {
    /**
     * Detail values are plain strings, unlike Description, whose values are FormattedText.
     */
    data class Detail(
        val label: String,
        val value: String
    )

    data class Description(
        val label: String,
        val value: FormattedText
    )
}

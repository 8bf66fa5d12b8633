/*
 * Holds an order's ahead-of-trip section: a title plus an immutable list of labelled entries whose
 * values are formatted text.
 */
package pl.tallatix.domain.features.orders.details.ahead.model

import kotlinx.collections.immutable.ImmutableList

import pl.tallatix.domain.common.model.FormattedText

data class OrderAheadOfTrip(
    val title: String,
    val description: ImmutableList<Description>
) {
    data class Description(
        val label: String,
        val value: FormattedText
    )
}

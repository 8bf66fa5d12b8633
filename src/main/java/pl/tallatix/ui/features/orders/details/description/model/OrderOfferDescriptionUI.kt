/*
 * Carries an order offer's display text: a title plus two ordered, immutable lists of labelled
 * rows.
 */
package pl.tallatix.ui.features.orders.details.description.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextUI

data class OrderOfferDescriptionUI(
    val title: String,
    val details: ImmutableList<Detail>,
    val description: ImmutableList<Description>,
) {
    data class Detail(
        val label: String,
        val value: String
    )

    /**
     * Same label-value shape as Detail, but the value is FormattedTextUI instead of a plain
     * String.
     */
    data class Description(
        val label: String,
        val value: FormattedTextUI
    )
}

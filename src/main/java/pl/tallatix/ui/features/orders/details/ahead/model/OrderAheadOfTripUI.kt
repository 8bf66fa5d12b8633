/*
 * Holds the title and a list of label/value rows for an order shown ahead of a trip. Equality,
 * hashing and toString are written out by hand, field by field, so two instances with equal fields
 * compare equal and hash alike.
 */
package pl.tallatix.ui.features.orders.details.ahead.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextUI

class OrderAheadOfTripUI(
    val title: String,
    val description: ImmutableList<Description?>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderAheadOfTripUI) return false

        if (title != other.title) return false
        // The whole list is compared, so entry order counts, and null entries count too.
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Each field hash is folded in with the usual multiply-by-31 step, so objects that are
        // equal under equals also get equal hashes.
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderAheadOfTripUI(title=$title, description=$description)"
    }

    class Description(
        val label: String,
        val value: FormattedTextUI,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Description) return false

            if (label != other.label) return false
            // Whether two rows match here depends on FormattedTextUI's own equals.
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return "Description(label=$label, value=$value)"
        }
    }
}

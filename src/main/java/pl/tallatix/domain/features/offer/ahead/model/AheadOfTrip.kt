/*
 * Holds a titled, counted list of labelled tips, with the list kept immutable so the value stays
 * fixed after construction.
 */
package pl.tallatix.domain.features.offer.ahead.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.FormattedText

data class AheadOfTrip(
    val count: Int,
    val title: String,
    val tips: ImmutableList<Tip>
) {
    // hashCode and toString follow the order title, count, tips
    override fun hashCode(): Int {
        var result = title.hashCode()
        // For title hash h, count c and tips hash t the result is 31*(31*h + c) + t. It uses the
        // same fields as the generated equals, so equal values hash alike.
        result = 31 * result + count
        result = 31 * result + tips.hashCode()
        return result
    }

    override fun toString(): String = "AheadOfTrip(title=$title, count=$count, tips=$tips)"

    data class Tip(
        val label: String,
        val text: FormattedText
    )
}

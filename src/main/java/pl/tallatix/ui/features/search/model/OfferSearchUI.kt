/*
 * Immutable state for an offer search form: its items, submit and reset texts, and named, typed
 * integer bubbles.
 */
package pl.tallatix.ui.features.search.model

import kotlinx.collections.immutable.ImmutableList

data class OfferSearchUI(
    val searchItems: ImmutableList<Item>,
    val submitText: String,
    val resetText: String,
    val bubbles: ImmutableList<Bubble>,
) {
    /**
     * All four fields are nullable, so an item may lack any of them.
     */
    data class Item(
        val icon: String?,
        val label: String?,
        val source: String?,
        val input: Input?,
    )

    data class Input(
        val minDate: String,
        val maxDate: String,
    )

    data class Bubble(
        val name: String,
        val value: Int,
        val type: String,
    )
}

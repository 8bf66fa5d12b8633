/*
 * Describes the search form as read-only values: a list of Data entries, the two action labels,
 * and bubbles that each set a named form field to a number.
 */
package pl.tallatix.domain.features.search.metadata.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Search form settings: its inputs, the confirm/back labels and the quick-pick bubbles.
 */
data class OfferSearch(
    val data: ImmutableList<Data>,
    val confirmActionLabel: String,
    val backActionLabel: String,
    val options: ImmutableList<Bubble>,
) {
    /**
     * Every field may be null.
     */
    data class Data(
        val icon: String?,
        val label: String?,
        val source: String?,
        val input: Input?,
    )

    data class Input(
        val allowedMinDate: String,
        val allowedMaxDate: String,
    )

    data class Bubble(
        val label: String,
        val formName: String,
        val formValue: Int,
    )
}

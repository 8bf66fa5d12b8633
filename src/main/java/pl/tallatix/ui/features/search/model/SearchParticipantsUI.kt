/*
 * Immutable state for picking participants: titles, adult and child count limits, and a list of
 * age inputs.
 */
package pl.tallatix.ui.features.search.model

import kotlinx.collections.immutable.ImmutableList

data class SearchParticipantsUI(
    val adultsTitle: String,
    val childTitle: String,
    val childSubtitle: String,
    val maxAdults: Int,
    val minAdults: Int,
    val maxChild: Int,
    val minChild: Int,
    val childAges: ImmutableList<ChildAgeInput>,
) {
    /**
     * Either date bound may be null.
     */
    data class ChildAgeInput(
        val title: String,
        val minDate: String?,
        val maxDate: String?,
    )
}

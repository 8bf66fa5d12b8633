/*
 * Holds the party settings: titles for adults and children, min and max counts for each, and a
 * list of child age inputs.
 */
package pl.tallatix.domain.features.search.participants.model

import androidx.compose.runtime.Stable

import kotlinx.collections.immutable.ImmutableList

@Stable
data class SearchParticipants(
    val adultsTitle: String,

    val childTitle: String,
    val childSubtitle: String? = null,

    val maxAdults: Int,
    val minAdults: Int,
    val maxChild: Int,
    val minChild: Int,

    val childAges: ImmutableList<ChildAgeInput>,
) {
    /**
     * Child age input with a title and optional min and max dates held as strings.
     */
    @Stable
    data class ChildAgeInput(
        val title: String,

        val minDate: String? = null,
        val maxDate: String? = null,
    )
}

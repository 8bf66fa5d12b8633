/*
 * One loaded page of opinions with its filters and average; opinions may be null, filters may not.
 */
package pl.tallatix.domain.features.offer.opinion.model

import kotlinx.collections.immutable.ImmutableList

data class OpinionsMore(
    val subtitle: String,
    val opinions: ImmutableList<Opinion>?,
    val filters: ImmutableList<OpinionsBasic.OpinionFilters>,
    val avgFiltersValue: Float,
    val avgFiltersLabel: String,
)

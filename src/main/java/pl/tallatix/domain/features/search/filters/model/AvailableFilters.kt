/*
 * Holds the filters offered for a search, plus a deprecated sorting index that defaults to zero.
 */
package pl.tallatix.domain.features.search.filters.model

import androidx.compose.runtime.Stable

import kotlinx.collections.immutable.ImmutableList

@Stable
data class AvailableFilters (
    @Deprecated("Not necessary in context of KMP server")
    val sortingIndex: Int = 0,
    val filters: ImmutableList<Any?>,
)

/*
 * Holds the UI filter list together with the current sorting index.
 */
package pl.tallatix.ui.features.offer.listing.filters.model

import kotlinx.collections.immutable.ImmutableList

data class AvailableFiltersUI(
    val sortingIndex: Int,
    val filters: ImmutableList<FilterUI>,
)

/*
 * Selects list filters whose key equals the sort filter's type, so they can be removed when the
 * sort changes.
 */
package pl.tallatix.ui.features.offer.listing.filters

import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

class SortingBarRemoveMatching(
    private val ui: FilterUI,
) : (ListingKeyFilter) -> Boolean {
    override fun invoke(filter: ListingKeyFilter): Boolean = filter.key == ui.type
}

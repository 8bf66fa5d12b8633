/*
 * Accepts only a ListingKeyFilter whose value is the item's id and whose key is the item's type as
 * a string.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

class ListingKeyMatch(
    private val item: SearchAutocompleteUI.ItemUI,
) : (Filter) -> Boolean {
    /**
     * The is-check smart-casts filter, so its key can be read in the last clause.
     */
    override fun invoke(filter: Filter): Boolean =
        filter is ListingKeyFilter &&
            filter.value == item.id &&
            filter.key == item.type.toString()
}

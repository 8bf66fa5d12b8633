/*
 * Requires the filter's value, parent and grandparent to equal the item's id, parentId and
 * grandParentId.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

class ItemFullMatch(
    private val item: SearchAutocompleteUI.ItemUI,
) : (Filter) -> Boolean {
    /**
     * A filter that is not a ListingFilter yields null here, so it passes only when grandParentId
     * is null.
     */
    override fun invoke(filter: Filter): Boolean =
        filter.value == item.id &&
            filter.parentValue == item.parentId &&
            (filter as? ListingFilter)?.grandParentValue == item.grandParentId
}

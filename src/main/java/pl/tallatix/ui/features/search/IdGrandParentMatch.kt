/*
 * Accepts a filter carrying the item's id whose parent is the item's grandParentId, skipping the
 * item's parentId level entirely.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

class IdGrandParentMatch(
    private val item: SearchAutocompleteUI.ItemUI,
) : (Filter) -> Boolean {
    override fun invoke(filter: Filter): Boolean =
        filter.value == item.id &&
            filter.parentValue == item.grandParentId
}

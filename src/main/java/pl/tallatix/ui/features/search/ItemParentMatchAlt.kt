/*
 * Accepts a filter for the item's parent level, whose value is parentId and whose parent is
 * grandParentId; the item's id is ignored.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

class ItemParentMatchAlt(
    private val item: SearchAutocompleteUI.ItemUI,
) : (Filter) -> Boolean {
    override fun invoke(filter: Filter): Boolean =
        filter.value == item.parentId &&
            filter.parentValue == item.grandParentId
}

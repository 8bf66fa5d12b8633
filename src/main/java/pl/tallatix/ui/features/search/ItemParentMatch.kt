/*
 * Accepts a filter standing for the item's parent: its value is parentId and its parent is
 * grandParentId, while the item's own id is unchecked.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

class ItemParentMatch(
    private val item: SearchAutocompleteUI.ItemUI,
) : (Filter) -> Boolean {
    override fun invoke(filter: Filter): Boolean =
        filter.value == item.parentId &&
            filter.parentValue == item.grandParentId
}

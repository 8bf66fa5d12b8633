/*
 * Accepts a filter whose value equals the item's grandParentId; the filter's parent levels are
 * never checked.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

class GrandParentValueMatch(
    private val item: SearchAutocompleteUI.ItemUI,
) : (Filter) -> Boolean {
    override fun invoke(filter: Filter): Boolean = filter.value == item.grandParentId
}

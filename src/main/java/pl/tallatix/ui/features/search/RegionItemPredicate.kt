package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

/**
 * Matches the filter of the given region whose parent is the item's parent
 */
private class RegionItemPredicate(
    private val region: SearchRegionsUI.Region,
    private val item: SearchAutocompleteUI.ItemUI
) : Function1<Filter, Boolean> {
    public final override fun invoke(it: Filter): Boolean {
        // Both value and parent must match. A filter for the same region id under another parent
        // is rejected.
        return it.value == region.id && it.parentValue == item.parentId
    }
}

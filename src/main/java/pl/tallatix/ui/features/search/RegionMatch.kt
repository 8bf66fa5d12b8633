/*
 * Accepts a filter naming the region with the autocomplete item as its parent; the grandparent
 * level is not checked, so any filter type qualifies.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

class RegionMatch(
    private val region: SearchRegionsUI.Region,
    private val item: SearchAutocompleteUI.ItemUI,
) : (Filter) -> Boolean {
    override fun invoke(filter: Filter): Boolean =
        filter.value == region.id &&
            filter.parentValue == item.id
}

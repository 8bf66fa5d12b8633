/*
 * Checks a filter against the captured item, returning true only when the filter's parent value
 * equals the item's id.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

private class ParentMatchesItemId5(
    private val item: SearchAutocompleteUI.ItemUI
) : Function1<Filter, Boolean> {
    public final override fun invoke(it: Filter): Boolean {
        // == calls equals, so two null values also count as a match.
        return it.parentValue == item.id
    }
}

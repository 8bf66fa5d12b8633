/*
 * Tests whether a filter's parent value equals the captured item's id, for use as a predicate over
 * filters.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

private class ParentMatchesItemId11(
    private val item: SearchAutocompleteUI.ItemUI
) : Function1<Filter, Boolean> {
    public final override fun invoke(it: Filter): Boolean {
        // == calls equals, so two null values also count as a match.
        return it.parentValue == item.id
    }
}

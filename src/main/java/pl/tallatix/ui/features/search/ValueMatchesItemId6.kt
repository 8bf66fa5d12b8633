/*
 * Predicate that is true when a filter's own value equals the id of the captured item.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

private class ValueMatchesItemId6(
    private val item: SearchAutocompleteUI.ItemUI
) : Function1<Filter, Boolean> {
    public final override fun invoke(it: Filter): Boolean {
        // == calls equals, so two null values also count as a match.
        return it.value == item.id
    }
}

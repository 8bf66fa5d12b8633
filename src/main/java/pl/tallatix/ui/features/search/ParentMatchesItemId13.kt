/*
 * Predicate that is true when a filter's parent value equals the id of the item captured at
 * construction.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

private class ParentMatchesItemId13(
    private val item: SearchAutocompleteUI.ItemUI
) : Function1<Filter, Boolean> {
    public final override fun invoke(it: Filter): Boolean {
        // == calls equals, so two null values also count as a match.
        return it.parentValue == item.id
    }
}

package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

private class ParentMatchesItemCode9(
    private val item: SearchAutocompleteUI.ItemUI
) : Function1<Filter, Boolean> {
    /**
     * Compares against code, not id, so children keyed by the item's code match.
     */
    public final override fun invoke(it: Filter): Boolean {
        return it.parentValue == item.parentId
    }
}

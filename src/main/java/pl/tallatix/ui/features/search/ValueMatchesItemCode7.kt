package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

private class ValueMatchesItemCode7(
    private val item: SearchAutocompleteUI.ItemUI
) : Function1<Filter, Boolean> {
    /**
     * Compares value with code rather than id, and parent value is ignored.
     */
    public final override fun invoke(it: Filter): Boolean {
        return it.value == item.parentId
    }
}

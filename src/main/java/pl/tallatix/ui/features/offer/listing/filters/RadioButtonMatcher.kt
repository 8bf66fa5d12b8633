/*
 * A predicate that matches every active filter whose key equals this filter's type, ignoring its
 * value.
 */
package pl.tallatix.ui.features.offer.listing.filters

import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

internal data class RadioButtonMatcher(
    val filterUi: FilterUI,
) : (ListingKeyFilter) -> Boolean {
    override fun invoke(filter: ListingKeyFilter): Boolean = filter.key == filterUi.type
}

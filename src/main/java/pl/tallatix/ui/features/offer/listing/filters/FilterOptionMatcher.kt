/*
 * A predicate for removeIf that matches active filters by value alone, ignoring their key.
 */
package pl.tallatix.ui.features.offer.listing.filters

import pl.tallatix.domain.features.search.filters.model.FilterOption
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

internal data class FilterOptionMatcher(
    val option: FilterOption,
) : (ListingKeyFilter) -> Boolean {
    override fun invoke(filter: ListingKeyFilter): Boolean = filter.value == option.value
}

package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCitiesUI

class CityFullMatch(
    private val city: SearchCitiesUI.City,
    private val item: SearchAutocompleteUI.ItemUI,
) : (Filter) -> Boolean {
    /**
     * The city sits under the item, so the item's parent becomes grandParentValue; a
     * non-ListingFilter matches only if that is null.
     */
    override fun invoke(filter: Filter): Boolean =
        filter.value == city.id &&
            filter.parentValue == item.id &&
            (filter as? ListingFilter)?.grandParentValue == item.parentId
}

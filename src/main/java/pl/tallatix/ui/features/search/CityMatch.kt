/*
 * Accepts a filter naming the city, nested under the region, with the autocomplete item as the
 * third level.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCitiesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

class CityMatch(
    private val city: SearchCitiesUI.City,
    private val region: SearchRegionsUI.Region,
    private val item: SearchAutocompleteUI.ItemUI,
) : (Filter) -> Boolean {
    /**
     * A filter that is not a ListingFilter gives null for grandParentValue, so it matches only
     * when item.id is null.
     */
    override fun invoke(filter: Filter): Boolean =
        filter.value == city.id &&
            filter.parentValue == region.id &&
            (filter as? ListingFilter)?.grandParentValue == item.id
}

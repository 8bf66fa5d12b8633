package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCitiesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

/**
 * Matches the filter of the given city whose parent is the given region
 * and whose grandparent is the item's parent
 *
 * it's for city values
 */
private class CityItemPredicate(
    private val city: SearchCitiesUI.City,
    private val region: SearchRegionsUI.Region,
    private val item: SearchAutocompleteUI.ItemUI
) : Function1<Filter, Boolean> {
    public final override fun invoke(it: Filter): Boolean {
        // All three levels must agree. A filter that is not a ListingFilter gives a null
        // grandParentValue, so it can match only when item.parentId is null.
        return it.value == city.id &&
                it.parentValue == region.id &&
                (it as? ListingFilter)?.grandParentValue == item.parentId
    }
}

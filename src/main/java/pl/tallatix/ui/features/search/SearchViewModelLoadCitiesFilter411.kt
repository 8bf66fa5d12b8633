/*
 * Maps a city to a ListingFilter built from its id and label plus the captured region and
 * sub-region, in that argument order.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchCitiesUI

internal class SearchViewModelLoadCitiesFilter411(
    private val `$region`: Int,
    private val `$subRegion`: Int
) : Function1<SearchCitiesUI.City, ListingFilter> {
    override operator fun invoke(city: SearchCitiesUI.City): ListingFilter {
        return ListingFilter(city.id, city.label, `$region`, `$subRegion`)
    }

}

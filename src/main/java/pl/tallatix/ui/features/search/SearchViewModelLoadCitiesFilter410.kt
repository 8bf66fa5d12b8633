/*
 * Predicate over cities that is true only when no selected filter has this city's id as value and
 * the region as parentValue while also being a ListingFilter whose grandParentValue equals the
 * sub-region.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchCitiesUI

internal class SearchViewModelLoadCitiesFilter410(
    private val `$this_loadCitiesFilter`: SearchViewModel,
    private val `$region`: Int,
    private val `$subRegion`: Int
) : Function1<SearchCitiesUI.City, Boolean> {
    override operator fun invoke(city: SearchCitiesUI.City): Boolean {
        return `$this_loadCitiesFilter`.selectedFiltersState.value.none {
            it.value == city.id && it.parentValue == `$region` && it is ListingFilter && (it as ListingFilter).grandParentValue == `$subRegion`
        }
    }

}

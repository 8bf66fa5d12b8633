/*
 * Matches a city-level filter for use with removeIf. A filter matches when its value is the city
 * id, its parent value is the region id and its grandparent value is the country id.
 */
package pl.tallatix.ui.features.search.destination

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchCitiesUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

class CityFilterPredicate(
    private val city: SearchCitiesUI.City,
    private val region: SearchRegionsUI.Region,
    private val country: SearchCountriesUI.Country
) : (Filter) -> Boolean {
    override fun invoke(filter: Filter): Boolean {
        // The grandparent value exists only on ListingFilter, so the safe cast turns any other
        // Filter into null for that comparison. The infix and evaluates all three comparisons,
        // without short-circuiting.
        return ((filter.value == city.id)
                and (filter.parentValue == region.id)
                and ((filter as? ListingFilter)?.grandParentValue == country.id))
    }
}

/*
 * Matches a region-level filter: its value must equal the region id and its parent value the
 * country id. CountryToggleAction passes it to removeIf after adding a country filter.
 */
package pl.tallatix.ui.features.search.destination

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

class RegionFilterPredicateC(
    private val region: SearchRegionsUI.Region,
    private val country: SearchCountriesUI.Country
) : (Filter) -> Boolean {
    override fun invoke(filter: Filter): Boolean {
        return ((filter.value == region.id)
                and (filter.parentValue == country.id))
    }
}

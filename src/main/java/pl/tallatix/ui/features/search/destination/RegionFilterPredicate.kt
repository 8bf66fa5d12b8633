/*
 * Matches a region-level filter for use with removeIf. The filter's value must equal the region id
 * and its parent value must equal the country id.
 */
package pl.tallatix.ui.features.search.destination

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

class RegionFilterPredicate(
    private val region: SearchRegionsUI.Region,
    private val country: SearchCountriesUI.Country
) : (Filter) -> Boolean {
    override fun invoke(filter: Filter): Boolean {
        // Both comparisons run, because the infix and does not short-circuit.
        return ((filter.value == region.id)
                and (filter.parentValue == country.id))
    }
}

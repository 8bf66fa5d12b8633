/*
 * Matches a country-level filter by comparing only the filter's value with the country id; the
 * parent value is not checked.
 */
package pl.tallatix.ui.features.search.destination

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchCountriesUI

class CountryFilterPredicate(
    private val country: SearchCountriesUI.Country
) : (Filter) -> Boolean {
    override fun invoke(filter: Filter): Boolean {
        return ((filter.value == country.id))
    }
}

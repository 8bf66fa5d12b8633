/*
 * Accepts a Filter whose value equals the region id and whose parentValue equals the country id.
 */
package pl.tallatix.ui.features.search.destination

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

internal class RegionCountryPredicate1(
    private val region: SearchRegionsUI.Region,
    private val country: SearchCountriesUI.Country
) : (Any?) -> Boolean {

    override fun invoke(it: Any?): Boolean {
        // Null or non-Filter arguments throw here instead of returning false.
        it as Filter
        return it.value == region.id && it.parentValue == country.id
    }
}

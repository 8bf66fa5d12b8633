/*
 * Tests a value against a city, region and country id triple; the filter's value, parentValue and
 * grandParentValue must all match.
 */
package pl.tallatix.ui.features.search.destination

import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchCitiesUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

internal class CityRegionCountryPredicate2(
    private val city: SearchCitiesUI.City,
    private val region: SearchRegionsUI.Region,
    private val country: SearchCountriesUI.Country
) : (Any?) -> Boolean {

    override fun invoke(it: Any?): Boolean {
        // Throws on null or any non-Filter argument, since this cast is unchecked by the function
        // type.
        it as Filter
        // A plain Filter makes the safe cast yield null, which matches only if country.id is null
        // too.
        return it.value == city.id && it.parentValue == region.id && (it as? ListingFilter)?.grandParentValue == country.id
    }
}

/*
 * Turns a region into a listing filter. The value and label come from the region, and the parent
 * value is the country id fixed at construction.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchRegionsUI

internal class ListingFilterMapper(
    private val countryId: Int,
) : Function1<SearchRegionsUI.Region, ListingFilter> {
    override fun invoke(region: SearchRegionsUI.Region): ListingFilter {
        return ListingFilter(
            value = region.id,
            label = region.label,
            parentValue = countryId,
        )
    }
}

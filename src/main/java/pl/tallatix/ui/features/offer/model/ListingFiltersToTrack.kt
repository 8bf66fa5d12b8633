package pl.tallatix.ui.features.offer.model

import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * dates (first and last day of the listing's range) may be null as a whole.
 */
data class ListingFiltersToTrack(
    val adults: Int,
    val kids: Int,
    val departures: List<ListingFilter>,
    val countries: List<ListingFilter>,
    val regions: List<ListingFilter>,
    val cities: List<ListingFilter>,
    val dates: Pair<String, String>?,
    val filters: List<ListingKeyFilter>
)

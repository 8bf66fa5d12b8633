package pl.tallatix.ui.features.offer.model

/**
 * dates may be null as a whole, and each bound may be null on its own.
 */
data class ListingFiltersToTrack(
    val adults: Int,
    val kids: Int,
    val departures: List<String>,
    val countries: List<String>,
    val regions: List<String>,
    val cities: List<String>,
    val dates: Pair<Long?, Long?>?,
    val filters: List<ListingFilterGroup>
)

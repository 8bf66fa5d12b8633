package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.deeplink.model.ListingDeepLinkFilters
import pl.tallatix.domain.features.search.autcomplete.model.SearchAutocomplete
import pl.tallatix.domain.features.search.citites.model.SearchCities
import pl.tallatix.domain.features.search.config.model.SearchConfig
import pl.tallatix.domain.features.search.countries.model.SearchCountries
import pl.tallatix.domain.features.search.departures.model.SearchDepartures
import pl.tallatix.domain.features.search.filters.model.AvailableFilters
import pl.tallatix.domain.features.search.listing.model.OfferListing
import pl.tallatix.domain.features.search.mainpage.model.MainPageData
import pl.tallatix.domain.features.search.metadata.model.OfferSearch
import pl.tallatix.domain.features.search.participants.model.SearchParticipants
import pl.tallatix.domain.features.search.regions.model.SearchRegions

interface SearchRepository {
    suspend fun getMainPage(): MainPageData
    suspend fun getOfferSearch(): OfferSearch
    suspend fun getSearchParticipants(): SearchParticipants
    suspend fun getCountries(): SearchCountries
    suspend fun loadRegions(regionId: Int): SearchRegions
    suspend fun getCities(countryId: Int, regionId: Int): SearchCities
    suspend fun getSearchDepartures(): SearchDepartures
    suspend fun loadAutocomplete(query: String): SearchAutocomplete
    suspend fun getAvailableFilters(filters: List<Int>): AvailableFilters

    /**
     * One listing page. cursor is the previous page's key (null for the first page); empty id
     * lists are left out of the query; extraParams are the filter keys and their values.
     */
    suspend fun getOfferListing(
        cursor: String?,
        cityIds: List<String>,
        regionIds: List<String>,
        countryIds: List<String>,
        adultCount: Int,
        childAges: List<String>,
        tripDates: List<String>,
        departureIds: List<String>,
        extraParams: List<Pair<String, Any>>,
    ): OfferListing

    /**
     * Turns a web listing link (comma-separated slugs, direction, gclid) into listing filters.
     */
    suspend fun getListingDeepLinkFilters(deepLinkFilters: String?, direction: String?, gclId: String?): ListingDeepLinkFilters

    /**
     * The saved search form; an empty SearchConfig when there is none or it cannot be read.
     */
    suspend fun getSearchConfig(): SearchConfig
    suspend fun saveSearchConfig(config: SearchConfig)
}

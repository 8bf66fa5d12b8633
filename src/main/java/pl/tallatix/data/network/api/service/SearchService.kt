/*
 * Covers search setup and results. Parameterless calls return the search form, participants and
 * departures, and the destination calls walk from country to region to city by adding path
 * segments. The listing call takes a cursor plus criteria. Calls hold no state, so any chaining,
 * such as passing a chosen country into getRegions, is up to the caller.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.AvailableFiltersResponse
import pl.tallatix.data.network.api.model.offer.listing.OfferListingLowesPriceResponse
import pl.tallatix.data.network.api.model.offer.listing.OfferListingResponse
import pl.tallatix.data.network.api.model.search.OfferSearchResponse
import pl.tallatix.data.network.api.model.search.SearchAutocompleteResponse
import pl.tallatix.data.network.api.model.search.SearchCitiesResponse
import pl.tallatix.data.network.api.model.search.SearchCountriesResponse
import pl.tallatix.data.network.api.model.search.SearchDeparturesResponse
import pl.tallatix.data.network.api.model.search.SearchParticipantsResponse
import pl.tallatix.data.network.api.model.search.SearchRegionsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchService {

    @GET("wak-logic/search")
    suspend fun getSearch(): OfferSearchResponse

    @GET("wak-logic/search/participants")
    suspend fun getParticipants(): SearchParticipantsResponse

    @GET("wak-logic/search/destinations/{countryId}/{regionId}")
    suspend fun getCities(
        @Path("countryId") countryId: Int,
        @Path("regionId") regionId: Int,
    ): SearchCitiesResponse

    @GET("wak-logic/search/destinations")
    suspend fun getCountries(): SearchCountriesResponse

    @GET("wak-logic/search/destinations/{countryId}")
    suspend fun getRegions(@Path("countryId") countryId: Int): SearchRegionsResponse

    @GET("wak-logic/search/departures")
    suspend fun getDepartures(): SearchDeparturesResponse

    /**
     * Each list element becomes its own offerTypeList pair, so [1, 3] sends
     * offerTypeList=1&offerTypeList=3.
     */
    @GET("wak-logic/search/filters")
    suspend fun getAvailableFilters(@Query("offerTypeList") offerTypes: List<Int>): AvailableFiltersResponse

    /**
     * Null arguments are omitted from the URL. Kotlin names differ from wire names: countries goes
     * out as destinationCountry, adults as adultCount and kidsAges as childAge. The filters map is
     * encoded by Retrofit and appended after the fixed keys.
     */
    @GET("wak-logic/search/listing")
    suspend fun getOfferListing(
        @Query("cursor") cursor: String?,
        @Query("destinationCountry") countries: String?,
        @Query("destinationRegion") regions: String?,
        @Query("destinationCity") cities: String?,
        @Query("adultCount") adults: Int,
        @Query("childCount") childCount: Int,
        @Query("childAge") kidsAges: String?,
        @Query("tripDate") tripDate: String?,
        @Query("departure") departurePlaces: String?,
        @QueryMap filters: Map<String, String>,
    ): OfferListingResponse

    /**
     * The map is appended as given, so every key and value must already be percent-encoded.
     */
    @GET("wak-logic/offer/lowest-price")
    suspend fun getLowestPrices(
        @QueryMap(encoded = true) offersDetails: Map<String, String>,
    ): List<OfferListingLowesPriceResponse>

    /**
     * hint becomes a path segment that Retrofit percent-encodes, so a space in it is sent as %20.
     */
    @GET("wak-logic/search/autocomplete/{hint}")
    suspend fun getAutocomplete(@Path("hint") hint: String): SearchAutocompleteResponse
}

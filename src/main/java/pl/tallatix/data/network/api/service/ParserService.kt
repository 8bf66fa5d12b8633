/*
 * Converts between offer or listing URLs and structured data. The wak-url calls parse a URL's
 * parts into deep-link models or build an offer URL from trip details, while the contentboxv2
 * calls look up geo data for lists of round-trip or hotel ids. Calls are independent and hold no
 * state.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.DeepLinkListingResponse
import pl.tallatix.data.network.api.model.DeepLinkOfferResponse
import pl.tallatix.data.network.api.model.DeepLinkUrlResponse
import pl.tallatix.data.network.api.model.HotelGeoResponse
import pl.tallatix.data.network.api.model.RoundTripGeoResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ParserService {

    /**
     * gclId is left out when null, and the other five keys are always sent.
     */
    @GET("wak-url/parse-offer-url")
    suspend fun parseOfferUrl(
        @Query("id") id: Int,
        @Query("country") country: String,
        @Query("region") region: String,
        @Query("city") city: String,
        @Query("params") params: String,
        @Query("gclId") gclId: String?,
    ): DeepLinkOfferResponse

    @GET("wak-url/build-offer-url")
    suspend fun buildOfferUrl(
        @Query("id") id: Int,
        @Query("city") city: String,
        @Query("country") country: String,
        @Query("departure") departure: Int,
        @Query("departureDate") departureDate: String,
        @Query("arrivalDate") arrivalDate: String,
        @Query("duration") duration: Int,
        @Query("name") name: String,
        @Query("region") region: String,
        @Query("service") service: Int,
        @Query("tourId") tourId: Int,
        @Query("transportType") transportType: Int,
        @Query("adults") adults: Int,
        @Query("children") children: Int?,
        @Query("childBirthDates") childBirthDates: String?,
    ): DeepLinkUrlResponse

    /**
     * Retrofit emits one id[] pair per list element, so ids 3 and 7 produce two parameters, and an
     * empty list sends no ids at all.
     */
    @GET("contentboxv2/dictionaries/round-trips")
    suspend fun getRoundTripGeo(@Query("id[]") ids: List<Int>): List<RoundTripGeoResponse>

    @GET("contentboxv2/dictionaries/objects")
    suspend fun getHotelGeo(@Query("id[]") ids: List<Int>): List<HotelGeoResponse>

    /**
     * All three keys are optional, and with every argument null the request has no query string.
     */
    @GET("wak-url/parse-list-url")
    suspend fun parseListUrl(
        @Query("params") params: String?,
        @Query("direction") direction: String?,
        @Query("gclId") gclId: String?,
    ): DeepLinkListingResponse
}

/*
 * Describes the offer-detail endpoints as Retrofit suspend functions. Every method issues a GET,
 * maps its arguments onto query parameters or path segments, and deserializes the body into the
 * named response model, so a non-2xx reply is thrown as an HttpException rather than returned. The
 * interface holds no state, and no call depends on another having run first. Maps marked encoded =
 * true are appended as given, so callers must percent-encode their keys and values first. Nullable
 * @Query arguments are left out of the URL when null.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.AvailableRoomsResponse
import pl.tallatix.data.network.api.model.MapResponse
import pl.tallatix.data.network.api.model.offer.OfferAheadOfTripResponse
import pl.tallatix.data.network.api.model.offer.OfferBasicResponse
import pl.tallatix.data.network.api.model.offer.OfferLegalInfoResponse
import pl.tallatix.data.network.api.model.offer.OfferPaymentTranchesResponse
import pl.tallatix.data.network.api.model.offer.OfferSkiResponse
import pl.tallatix.data.network.api.model.offer.OpinionsBasicResponse
import pl.tallatix.data.network.api.model.offer.OpinionsExtendedResponse
import pl.tallatix.data.network.api.model.offer.OpinionsResponse
import pl.tallatix.data.network.api.model.offer.configurator.OfferCheckResponse
import pl.tallatix.data.network.api.model.offer.configurator.OfferConfiguratorFiltersResponse
import pl.tallatix.data.network.api.model.offer.configurator.OfferConfiguratorProductsResponse
import pl.tallatix.data.network.api.model.offer.configurator.OfferConfiguratorVariantsResponse
import pl.tallatix.data.network.api.model.offer.configurator.OfferLuggagePriceResponse
import pl.tallatix.data.network.api.model.offer.configurator.OfferOtherPriceResponse
import pl.tallatix.data.network.api.model.offer.configurator.OfferParkingPriceResponse
import pl.tallatix.data.network.api.model.weather.WeatherYearResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OfferService {

    @GET("wak-logic/offer/legal-info")
    suspend fun getLegalInfo(): OfferLegalInfoResponse

    /**
     * All six arguments are non-null, so every request carries each key. startsAt and endsAt go
     * out as the caller's strings, with no date formatting applied here.
     */
    @GET("wak-logic/offer/configurator/product/parking")
    suspend fun getParkingPrice(
        @Query("id") id: Int,
        @Query("airportCode") airportCode: String,
        @Query("providerCode") providerCode: String,
        @Query("startsAt") startsAt: String,
        @Query("endsAt") endsAt: String,
        @Query("countryCode") countryCode: String,
    ): OfferParkingPriceResponse

    @GET("wak-logic/offer/ski")
    suspend fun getSki(
        @Query("cityId") cityId: Int,
        @Query("regionId") regionId: Int,
    ): OfferSkiResponse

    /**
     * The fixed keys come first, and the participants entries are appended after them as
     * already-encoded pairs; an empty map adds nothing.
     */
    @GET("wak-logic/offer/check")
    suspend fun checkOffer(
        @Query("providerCode") providerCode: String,
        @Query("offerHash") offerHash: String,
        @Query("offerType") offerType: String,
        @QueryMap(encoded = true) participants: Map<String, String>,
    ): OfferCheckResponse

    @GET("wak-logic/offer/weather")
    suspend fun getWeather(
        @Query("countryId") countryId: Int,
        @Query("cityId") cityId: Int,
        @Query("regionId") regionId: Int,
    ): WeatherYearResponse

    /**
     * Both maps are appended in declaration order, services before participants. Retrofit adds
     * every entry rather than replacing keys, so a key present in both maps appears twice in the
     * URL. getOtherPrice sends the same parameter shape to a different path.
     */
    @GET("wak-logic/offer/configurator/product/luggage")
    suspend fun getLuggagePrice(
        @Query("offerType") offerType: String,
        @Query("providerCode") providerCode: String,
        @Query("offerHash") offerHash: String,
        @QueryMap(encoded = true) services: Map<String, String>,
        @QueryMap(encoded = true) participants: Map<String, String>,
    ): OfferLuggagePriceResponse

    /**
     * expiresAt is dropped when null, and the rest are always sent. price is written with
     * Float.toString, so 1299.5f goes out as price=1299.5. participants here is a plain count,
     * unlike the participants maps taken by the configurator calls.
     */
    @GET("wak-logic/offer/payment-schedule")
    suspend fun getPaymentSchedule(
        @Query("expiresAt") expiresAt: String?,
        @Query("providerId") providerId: Int,
        @Query("offerId") offerId: Int,
        @Query("price") price: Float,
        @Query("currency") currency: String,
        @Query("startsAt") startsAt: String,
        @Query("offerHash") offerHash: String,
        @Query("countryId") countryId: Int,
        @Query("participants") participants: Int,
        @Query("transportTypeId") transportTypeId: Int,
        @QueryMap(encoded = true) additionalProduct: Map<String, String>,
    ): OfferPaymentTranchesResponse

    @GET("wak-logic/offer/configurator/variant")
    suspend fun getConfiguratorVariants(
        @Query("offerId") offerId: Int,
        @Query("providerCode") providerCode: String,
        @Query("adults") adults: Int,
        @QueryMap(encoded = true) kidsAges: Map<String, String>?,
        @QueryMap(encoded = true) cateringId: Map<String, String>?,
        @QueryMap(encoded = true) duration: Map<String, String>?,
        @QueryMap(encoded = true) transportTypeId: Map<String, String>?,
        @QueryMap(encoded = true) departurePlacesId: Map<String, String>?,
        @QueryMap(encoded = true) departureDate: Map<String, String>?,
        @QueryMap(encoded = true) sortOrder: Map<String, String>,
    ): OfferConfiguratorVariantsResponse

    /**
     * Every criterion except kidsAges is required, so all eleven scalar keys appear in each
     * request.
     */
    @GET("wak-logic/offer/rooms")
    suspend fun getAvailableRooms(
        @Query("offerId") offerId: Int,
        @Query("objectId") objectId: Int,
        @Query("providerId") providerId: Int,
        @Query("startsAt") startsAt: String,
        @Query("departurePlaceId") departurePlaceId: Int,
        @Query("departureDate") departureDate: String,
        @Query("cateringId") cateringId: Int,
        @Query("transportTypeId") transportTypeId: Int,
        @Query("offerTypeId") offerTypeId: Int,
        @Query("duration") duration: Int,
        @Query("adults") adults: Int,
        @QueryMap(encoded = true) kidsAges: Map<String, String>?,
    ): AvailableRoomsResponse

    /**
     * id and hash fill the path segments and, without encoded = true, are percent-encoded by
     * Retrofit, so a slash in hash is sent as %2F inside one segment. duration, startsAt and
     * departure are omitted when null, and the Kotlin name departure goes on the wire as
     * departureId. getOfferHeader sends the same queries without the room hash.
     */
    @GET("wak-logic/offer/{id}/room/{hash}/header")
    suspend fun getRoomHeader(
        @Path("id") id: Int,
        @Path("hash") hash: String,
        @Query("adults") adults: Int,
        @QueryMap(encoded = true) kidsAges: Map<String, String>?,
        @Query("duration") duration: Int?,
        @Query("startsAt") startsAt: String?,
        @Query("departureId") departure: Int?,
    ): OfferBasicResponse

    /**
     * price is an Int here, so a fractional amount has to be converted by the caller, unlike the
     * Float price of getPaymentSchedule.
     */
    @GET("wak-logic/offer/configurator/product")
    suspend fun getConfiguratorProducts(
        @Query("startsAt") startsAt: String,
        @Query("endsAt") endsAt: String,
        @Query("price") price: Int,
        @Query("currency") currency: String,
        @Query("offerType") offerType: String,
        @Query("airportCode") airportCode: String,
        @Query("countryCode") countryCode: String,
        @Query("providerCode") providerCode: String,
        @Query("offerHash") offerHash: String,
        @Query("countryId") countryId: Int,
        @Query("providerId") providerId: Int,
        @QueryMap(encoded = true) participants: Map<String, String>,
    ): OfferConfiguratorProductsResponse

    @GET("wak-logic/offer/configurator/product/others")
    suspend fun getOtherPrice(
        @Query("offerType") offerType: String,
        @Query("providerCode") providerCode: String,
        @Query("offerHash") offerHash: String,
        @QueryMap(encoded = true) services: Map<String, String>,
        @QueryMap(encoded = true) participants: Map<String, String>,
    ): OfferOtherPriceResponse

    @GET("wak-logic/offer/ahead-of-trip")
    suspend fun getAheadOfTrip(
        @Query("countryId") countryId: Int,
        @Query("regionId") regionId: Int,
        @Query("cityId") cityId: Int,
    ): OfferAheadOfTripResponse

    @GET("wak-logic/offer/opinion/extended")
    suspend fun getOpinionsExtended(
        @Query("objectId") objectId: Int,
    ): OpinionsExtendedResponse

    @GET("wak-logic/offer/{id}/header")
    suspend fun getOfferHeader(
        @Path("id") id: Int,
        @Query("adults") adults: Int,
        @QueryMap(encoded = true) kidsAges: Map<String, String>?,
        @Query("duration") duration: Int?,
        @Query("startsAt") startsAt: String?,
        @Query("departureId") departure: Int?,
    ): OfferBasicResponse

    @GET("wak-logic/offer/opinion/basic")
    suspend fun getOpinionsBasic(
        @Query("objectId") objectId: Int,
    ): OpinionsBasicResponse

    @GET("wak-logic/offer/configurator/filter")
    suspend fun getConfiguratorFilters(
        @Query("offerId") offerId: Int,
        @Query("providerCode") providerCode: String,
        @Query("adults") adults: Int,
        @QueryMap(encoded = true) kidsAges: Map<String, String>?,
        @QueryMap(encoded = true) cateringId: Map<String, String>?,
        @QueryMap(encoded = true) transportTypeId: Map<String, String>?,
        @QueryMap(encoded = true) departurePlacesId: Map<String, String>?,
        @QueryMap(encoded = true) departureDate: Map<String, String>?,
    ): OfferConfiguratorFiltersResponse

    /**
     * Coordinates are written with Double.toString, so 52.2297 goes out as latitude=52.2297 with
     * no rounding.
     */
    @GET("wak-logic/offer/guide-book")
    suspend fun getGuideBook(
        @Query("countryId") countryId: Int,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): MapResponse

    /**
     * Unlike the other maps in this interface, both filter maps lack encoded = true, so Retrofit
     * percent-encodes their keys and values. Boolean values are converted with toString and sent
     * as true or false. limit and offset are passed through unchanged.
     */
    @GET("wak-logic/offer/opinion-v2")
    suspend fun getOpinions(
        @Query("objectId") objectId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @QueryMap filtersText: Map<String, String>?,
        @QueryMap filtersBoolean: Map<String, Boolean>?,
    ): OpinionsResponse
}

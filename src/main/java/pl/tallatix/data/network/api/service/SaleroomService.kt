/*
 * Fetches sale room data. searchLocalizations resolves a text phrase to places, the for-map calls
 * return lists filtered by coordinates or by name and time, and the id-based calls return details
 * and photos. Every call is a stateless GET.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.saleroom.SaleroomDetailsResponse
import pl.tallatix.data.network.api.model.saleroom.SaleroomListResponse
import pl.tallatix.data.network.api.model.saleroom.SaleroomLocalizationsResponse
import pl.tallatix.data.network.api.model.saleroom.SaleroomPhotosResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SaleroomService {

    @GET("api/v2/geolocation/place")
    suspend fun searchLocalizations(@Query("phrase") phrase: String): SaleroomLocalizationsResponse

    @GET("api/v2/saleroom/for-map-by-cords")
    suspend fun getSaleroomsByCoords(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
    ): SaleroomListResponse

    /**
     * Only this endpoint sits under wak-logic, while the others use api/v2, all relative to the
     * base URL of the Retrofit instance.
     */
    @GET("wak-logic/saleroom/{id}")
    suspend fun getSaleroomDetails(@Path("id") id: Int): SaleroomDetailsResponse

    @GET("api/v2/saleroom/get-all-for-map")
    suspend fun getAllSaleroomsForMap(): SaleroomListResponse

    @GET("api/v2/saleroom/for-map")
    suspend fun getSaleroomsForMap(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("name") name: String,
        @Query("day") day: Int,
        @Query("hour") hour: Int,
    ): SaleroomListResponse

    /**
     * sizes is one string passed through as given, with no joining done here.
     */
    @GET("api/v2/saleroom/{id}/images")
    suspend fun getSaleroomPhotos(
        @Path("id") id: Int,
        @Query("sizes") sizes: String,
    ): SaleroomPhotosResponse
}

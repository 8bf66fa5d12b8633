/*
 * Declares Retrofit endpoints for favourite offers grouped under a clipboard identifier: listing,
 * counting, sharing, deleting a whole clipboard, removing one offer and adding an offer. Every
 * call except addOfferToDefaultFavorites places the clipboard string in the path. Reading the list
 * uses the wak-logic prefix, while every other call goes to personalizationbox.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.favorites.AddOfferToFavoritesRequest
import pl.tallatix.data.network.api.model.favorites.AddOfferToFavoritesResponse
import pl.tallatix.data.network.api.model.favorites.FavoritesCountResponse
import pl.tallatix.data.network.api.model.favorites.FavoritesResponse
import pl.tallatix.data.network.api.model.favorites.FavoritesShareResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FavoritesService {

    @GET("wak-logic/favourites/{clipboard}")
    suspend fun getFavorites(
        @Path("clipboard") clipboard: String,
    ): FavoritesResponse

    /**
     * Both deletes return Response<Unit>, so the caller checks for a failed status; it is not
     * thrown.
     */
    @DELETE("personalizationbox/favourites/{clipboard}")
    suspend fun deleteFavorites(
        @Path("clipboard") clipboard: String,
    ): Response<Unit>

    @POST("personalizationbox/favourites/{clipboard}/share")
    suspend fun shareFavorites(
        @Path("clipboard") clipboard: String,
    ): FavoritesShareResponse

    @GET("personalizationbox/favourites/{clipboard}/count")
    suspend fun getFavoritesCount(
        @Path("clipboard") clipboard: String
    ): FavoritesCountResponse

    @DELETE("personalizationbox/favourites/{clipboard}/{favouritesOfferId}")
    suspend fun removeFavoritesOffer(
        @Path("clipboard") clipboard: String,
        @Path("favouritesOfferId") favouritesOfferId: String,
    ): Response<Unit>

    @POST("personalizationbox/favourites/{clipboard}")
    suspend fun addOfferToFavorites(
        @Path("clipboard") clipboard: String,
        @Body body: AddOfferToFavoritesRequest
    ): AddOfferToFavoritesResponse

    /**
     * Sends the same body as addOfferToFavorites, but with no clipboard segment in the path.
     */
    @POST("personalizationbox/favourites")
    suspend fun addOfferToDefaultFavorites(
        @Body body: AddOfferToFavoritesRequest
    ): AddOfferToFavoritesResponse
}

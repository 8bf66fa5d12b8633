package pl.tallatix.domain.repositories

import kotlinx.coroutines.flow.StateFlow
import pl.tallatix.domain.features.favorites.model.WishList

/**
 * The wish list ("clipboard"): the customer id names it when logged in, otherwise a key the
 * server returned for the first added offer.
 */
interface FavoritesRepository {
    /**
     * These are StateFlows, so a new collector first gets the current value. Success with null
     * means "no wish list".
     */
    val favoritesFlow: StateFlow<Result<WishList?>>
    val favoritesCountFlow: StateFlow<Int>
    /** The clipboard id; empty when no list exists yet. */
    val key: String

    suspend fun addOffer(
        offerId: Int,
        startDate: String,
        endDate: String,
        airportId: Int,
        days: Int,
        adults: Int,
        kidsAges: List<String>,
    )
    suspend fun deleteOffer(offerId: String)
    suspend fun deleteAll()
    suspend fun loadAndMerge()
    /** Returns the id of a shareable copy of the list. */
    suspend fun fetchShareCode(): String
    suspend fun getSharedWishList(favoritesKey: String): WishList
    suspend fun clearFavorites()
    /**
     * Non-suspending and returns nothing; the reload runs in the background.
     */
    fun reload()
}

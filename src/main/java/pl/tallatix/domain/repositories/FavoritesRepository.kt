package pl.tallatix.domain.repositories

import kotlinx.coroutines.flow.StateFlow

interface FavoritesRepository {
    suspend fun fetchFavorites(): Result<Unit>
    suspend fun saveFavoriteOffer(id: Int, key: String, title: String, destination: Int, departure: Int, duration: Int, dates: List<*>): Result<Unit>
    suspend fun addFavorite(key: String): Result<Unit>
    suspend fun removeFavorite(key: String): Result<Unit>
    /**
     * Non-suspending and returns no Result, so callers cannot await or check it.
     */
    fun reload()
    suspend fun syncFavorites(): Result<Unit>
    suspend fun clearFavorites(): Result<Unit>
    val favoritesKey: String
    /**
     * These are StateFlows, so a new collector first gets the current value.
     */
    val favoritesFlow: StateFlow<List<*>>
    val favoritesCountFlow: StateFlow<Int>
}

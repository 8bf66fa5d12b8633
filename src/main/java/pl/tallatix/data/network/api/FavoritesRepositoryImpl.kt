/*
 * Keeps a favorites wish list in step with a remote service and exposes the list and its item
 * count as state flows. Each list is named by a key: the login session id when there is one,
 * otherwise an anonymous id the server returns on the first add, kept in encrypted preferences.
 * Add, delete and delete-all call the service, then either refetch the count and list or reset
 * both to empty locally. Loading starts at construction and on reload in the global scope: it
 * fetches the count first, fetches the full list only when the count is positive, and retries a
 * minute after a failure.
 */
package pl.tallatix.data.network.api

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import io.sentry.Sentry
import javax.inject.Singleton
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.data.network.api.model.favorites.AddOfferToFavoritesRequest
import pl.tallatix.data.network.api.service.FavoritesService
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.domain.repositories.FavoritesRepository
import pl.tallatix.domain.repositories.LoginRepository
import retrofit2.HttpException

@Singleton
class FavoritesRepositoryImpl(
    prefsProvider: EncryptedStorageProvider,
    private val exceptionMapper: CommunicationExceptionMapper,
    private val favoritesService: FavoritesService,
    private val loginRepository: LoginRepository,
) : FavoritesRepository {

    /**
     * The anonymous key and the add counter are both read and written through a store opened under
     * the same name.
     */
    private val encryptedStorage = prefsProvider
    /**
     * A success holding null stands for both "nothing loaded yet" and "list is empty"; a failure
     * holds the last load error.
     */
    private val wishListState: MutableStateFlow<Result<WishList?>> = MutableStateFlow(value = Result.success(null))
    /**
     * The count is held apart from the list so it can be shown before the list loads; addOffer
     * also raises it before the server confirms.
     */
    private val favoritesCountState = MutableStateFlow(0)

    init {
        // Loading is not awaited, so both flows keep their initial values until the first load
        // finishes.
        GlobalScope.launch { loadFavoritesCount() }
    }

    override val favoritesFlow: StateFlow<Result<WishList?>> get() = wishListState.asStateFlow()

    override val favoritesCountFlow: StateFlow<Int> get() = favoritesCountState.asStateFlow()

    /**
     * Worked out again on every read; it is empty when there is neither a session id nor a stored
     * anonymous id.
     */
    override val key: String get() = getOrCreateUuid()

    @Suppress("MagicNumber")
    override suspend fun deleteOffer(offerId: String) {
        exceptionMapper.withErrorMapper {
            val response = favoritesService.removeFavoritesOffer(getOrCreateUuid(), offerId)
            // A non-2xx reply is turned into an exception so it leaves the block like any other
            // failure and skips the state updates below.
            if (response.code() !in 200..299) {
                throw HttpException(response)
            }

            // When the last known count is exactly 1, the delete must empty the list, so both
            // flows are reset without another request. Any other count, 0 included, is refetched
            // from the server.
            if (favoritesCountState.value != 1) {
                loadFavoritesCount()
                loadFavorites()
            } else {
                wishListState.emit(Result.success(null))
                favoritesCountState.emit(0)
            }
        }
    }

    @Suppress("LongParameterList", "MagicNumber")
    override suspend fun addOffer(
        offerId: Int,
        startDate: String,
        endDate: String,
        airportId: Int,
        days: Int,
        adults: Int,
        kidsAges: List<String>,
    ) {
        exceptionMapper.withErrorMapper {
            // A departure id of 0 and an empty kid list are both sent as null.
            val offer = AddOfferToFavoritesRequest(
                adults = adults,
                departureId = airportId.takeIf { it != 0 },
                duration = days,
                endDate = endDate,
                kidBirthDates = kidsAges.takeIf { it.isNotEmpty() },
                offerId = offerId,
                startDate = startDate,
            )
            // With no key yet, the default endpoint creates a list, and its clipboardId is stored
            // as the anonymous key so later calls name that list.
            if (getOrCreateUuid().isEmpty()) {
                val response = favoritesService.addOfferToDefaultFavorites(offer)
                encryptedStorage.createEncryptedSharedPreferences(SHARED_PREF_FAV_NAME)
                    .edit()
                    .putString(KEY_SESSION, response.clipboardId)
                    .apply()
            } else {
                favoritesService.addOfferToFavorites(getOrCreateUuid(), offer)
            }

            // The stored add counter survives restarts. With a remote value of 5, counters 0 to 3
            // are raised by one; at 4 (4 >= 5 - 1) it resets to 0 and the in-app event fires, so
            // every fifth add fires it. A remote value of 1 or less fires it on every add.
            val counter = encryptedStorage.createEncryptedSharedPreferences(SHARED_PREF_FAV_NAME).getLong(KEY_COUNT, 0L)
            if (counter >= Firebase.remoteConfig.getLong("in_app_trigger_favorites_add_count") - 1) {
                encryptedStorage.createEncryptedSharedPreferences(SHARED_PREF_FAV_NAME)
                    .edit()
                    .putLong(KEY_COUNT, 0L)
                    .apply()

                FirebaseInAppMessaging.getInstance().triggerEvent("favourites_click_trigger")
            } else {
                encryptedStorage.createEncryptedSharedPreferences(SHARED_PREF_FAV_NAME)
                    .edit()
                    .putLong(KEY_COUNT, counter + 1)
                    .apply()
            }

            // This local bump is overwritten by loadFavorites with the item count of the refetched
            // list.
            favoritesCountState.emit(favoritesCountState.value + 1)
            loadFavorites()
        }
    }

    override suspend fun deleteAll() {
        exceptionMapper.withErrorMapper {
            val response = favoritesService.deleteFavorites(getOrCreateUuid())
            if (response.code() !in 200..299) {
                throw HttpException(response)
            }
            // After a successful delete-all the state is cleared locally instead of refetched.
            favoritesCountState.emit(0)
            wishListState.emit(Result.success(null))
        }
    }

    // Uploads locally held offers that the server wish list lacks, as far as free slots allow,
    // then reloads the merged list.
    override suspend fun loadAndMerge() {
        val wishListData = wishListState.value.getOrNull()
        val fakeWishList = wishListData?.items
        // With no local list to merge, this only runs the normal count load.
        if (wishListData == null || fakeWishList == null) {
            loadFavoritesCount()
            return
        }

        val transaction = Sentry.getCurrentHub().startTransaction("favorties", "favorites")
        try {
            // This fetch and the uploads below are outside the mapper, so their exceptions reach
            // the catch unchanged.
            val wishList =
                favoritesService.getFavorites(getOrCreateUuid()).toWishList()
            // The union is deduplicated by offer id; more than the maximum sets the flag passed to
            // the final toWishList.
            val allFavorites = listOf(wishList.items, fakeWishList)
                .flatten()
                .distinctBy { it.offerId }
            val isOverfavorited = allFavorites.size > MAX_WISHLIST_SIZE

            val missingOffers = fakeWishList.filter { newOffer ->
                wishList.items.none { existOffer ->
                    newOffer.offerId == existOffer.offerId
                }
            }

            // Free slots on the server list bound the uploads, and the last missing offers are the
            // ones kept. Example: 17 on the server and 5 missing gives 3 slots, so the last 3 are
            // uploaded.
            var restSlots = MAX_WISHLIST_SIZE - wishList.count
            missingOffers.takeLast(restSlots).forEach { missingOffer ->
                favoritesService.addOfferToFavorites(
                    getOrCreateUuid(),
                    AddOfferToFavoritesRequest(
                        adults = missingOffer.adults,
                        departureId = missingOffer.departure.id.takeIf { it != 0 },
                        duration = missingOffer.transport.duration,
                        endDate = missingOffer.transport.endDate,
                        kidBirthDates = missingOffer.kidsAges.takeIf { it.isNotEmpty() },
                        offerId = missingOffer.offerId,
                        startDate = missingOffer.transport.startDate,
                    ),
                )
            }

            val wishListTransfer = exceptionMapper.withErrorMapper {
                favoritesService.getFavorites(getOrCreateUuid()).toWishList(isOverfavorited)
            }

            wishListState.emit(Result.success(wishListTransfer))
            // The count is taken from the list just emitted, so both flows match.
            favoritesCountState.emit(wishListState.value.getOrNull()!!.count)
            transaction.finish()
        } catch (e: Exception) {
            wishListState.emit(Result.failure(e))
            transaction.throwable = e
            transaction.finish()
        }
    }

    override suspend fun fetchShareCode(): String {
        return exceptionMapper.withErrorMapper {
            val response = favoritesService.shareFavorites(getOrCreateUuid())
            // Returns the clipboardId from the share call made for the current key.
            return@withErrorMapper response.clipboardId
        }
    }

    override suspend fun getSharedWishList(favoritesKey: String): WishList {
        return exceptionMapper.withErrorMapper {
            // Reads a list by any key given and leaves this instance's flows untouched.
            return@withErrorMapper favoritesService.getFavorites(favoritesKey).toWishList()
        }
    }

    /**
     * Only reads: the session id wins, the stored anonymous id is the fallback, and the result is
     * empty when neither exists.
     */
    private fun getOrCreateUuid(): String {
        return loginRepository.getSessionId().ifEmpty {
            encryptedStorage.createEncryptedSharedPreferences(SHARED_PREF_FAV_NAME)
                .getString(KEY_SESSION, "").orEmpty()
        }
    }

    private suspend fun loadFavorites() {
        val transaction = Sentry.getCurrentHub().startTransaction("favorties", "favorites")
        try {
            val wishListResult = exceptionMapper.withErrorMapper {
                val wishListTransfer =
                    favoritesService.getFavorites(getOrCreateUuid()).toWishList()

                // The count is emitted before the list, so count observers see the new size first;
                // on failure the count keeps its old value.
                favoritesCountState.emit(wishListTransfer.items.size)
                wishListTransfer
            }
            wishListState.emit(Result.success(wishListResult))
            transaction.finish()
        } catch (e: Exception) {
            wishListState.emit(Result.failure(e))
            transaction.throwable = e
            transaction.finish()
        }
    }

    private suspend fun loadFavoritesCount() {
        // Without a key there is no list to ask about, so both flows go empty without a request.
        if (getOrCreateUuid().isEmpty()) {
            favoritesCountState.emit(0)
            wishListState.emit(Result.success(null))
            return
        }

        val transaction = Sentry.getCurrentHub().startTransaction("favorites", "favorites")
        try {
            val favoritesCountTransfer = favoritesService.getFavoritesCount(getOrCreateUuid())
            favoritesCountState.emit(favoritesCountTransfer.count)

            // The full list is fetched only when the server reports items.
            if (favoritesCountState.value > 0) {
                loadFavorites()
            } else {
                wishListState.emit(Result.success(null))
            }
            transaction.finish()
        } catch (e: Exception) {
            // Each failure here schedules another attempt a minute later, so retries go on until
            // one succeeds. Failures inside loadFavorites are caught there and do not retry.
            wishListState.emit(Result.failure(e))
            transaction.throwable = e
            transaction.finish()
            // Retry after a minute
            GlobalScope.launch {
                delay(1.minutes)
                loadFavoritesCount()
            }
        }
    }

    // After login the customer id names the list: the anonymous key is dropped and the offers held
    // so far are merged into the customer's list.
    override suspend fun clearFavorites() {
        // Once the anonymous key is dropped, the key falls back to the session id, and
        // loadAndMerge uploads the offers still held in the list state to that list.
        encryptedStorage.createEncryptedSharedPreferences(SHARED_PREF_FAV_NAME).edit().remove(KEY_SESSION).apply()
        loadAndMerge()
    }

    override fun reload() {
        // Returns at once; results arrive only through the flows.
        GlobalScope.launch { loadFavoritesCount() }
    }

    companion object {
        private const val SHARED_PREF_FAV_NAME = "favorites"
        private const val KEY_SESSION = "UUID"
        private const val KEY_COUNT = "FAVOURITES_CLICK_COUNT"
        /**
         * Caps only the uploads in loadAndMerge; addOffer does not check it.
         */
        private const val MAX_WISHLIST_SIZE = 20
    }
}

/*
 * Backs the wish list screen. It exposes the saved favorites and their count, the login state and
 * one OperationState flow per user action, and turns screen actions into use case calls or
 * navigation. Add, delete, delete-all, share and auth-code checks run through
 * launchInCoroutineScope, each with an operation flow and an error callback. shareCode carries an
 * offer hash while the basic-offer add or a toggle re-add runs, and is set back to an empty string
 * afterwards or on error. operationStates keeps price checks per favoritesOfferId, which are read
 * when opening an offer and when tracking a re-add.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.launchInCoroutineScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase
import pl.tallatix.domain.features.client.login.ClearChallengeCodeUseCase
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase
import pl.tallatix.domain.features.client.login.GetRegisterUrlUseCase
import pl.tallatix.domain.features.client.login.SaveLoginCallBackScreenUseCase
import pl.tallatix.domain.features.favorites.AddOfferToFavoritesUseCase
import pl.tallatix.domain.features.favorites.DeleteOfferFromFavoritesUseCase
import pl.tallatix.domain.features.favorites.DeleteWishListUseCase
import pl.tallatix.domain.features.favorites.GetClipBoardIdUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesUseCase
import pl.tallatix.domain.features.favorites.ShareWishListUseCase
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.favorite.model.WishListUI
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.OfferParams
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

/**
 * ViewModel for the wish list screen. Each user action reports its progress through its own
 * OperationState flow, and errors are never shown as dialogs (skipErrorState = false).
 */
@HiltViewModel
class WishListViewModel @Inject constructor(
    state: SavedStateHandle,
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    val errorDetailsProvider: ErrorDetailsProvider,
    private val getFavoritesUseCase: GetFavoritesUseCase,
    private val getFavoritesCountUseCase: GetFavoritesCountUseCase,
    val deleteOfferFromFavoritesUseCase: DeleteOfferFromFavoritesUseCase,
    internal val deleteWishListUseCase: DeleteWishListUseCase,
    val addOfferToFavoritesUseCase: AddOfferToFavoritesUseCase,
    val getClipBoardIdUseCase: GetClipBoardIdUseCase,
    val shareWishListUseCase: ShareWishListUseCase,
    private val checkIfLoggedUseCase: CheckIfLoggedUseCase,
    internal val checkAuthCodeUseCase: CheckAuthCodeUseCase,
    private val getLoginUrlUseCase: GetLoginUrlUseCase,
    private val getRegisterUrlUseCase: GetRegisterUrlUseCase,
    internal val clearChallengeCodeUseCase: ClearChallengeCodeUseCase,
    private val saveLoginCallBackScreenUseCase: SaveLoginCallBackScreenUseCase,
    val checkRoomOfferPriceUseCase: CheckOfferPriceUseCase,
    private val firebaseAnalytics: WAKAnalytics
) : ViewModel() {

    /**
     * Unlike the other operation flows, this one is built by mutableListStateFlow with
     * ErrorWithRetryFunction as its type argument, not by newOperationStateFlow.
     */
    val favoritesOperation = mutableListStateFlow<ErrorWithRetryFunction>()
    val favoritesOperationFlow = favoritesOperation.asStateFlow()
    val authCodeOperation = newOperationStateFlow<Unit>()
    val authCodeOperationFlow = authCodeOperation.asStateFlow()
    /**
     * Seeded once from isLogged() when the ViewModel is built. checkAuthCode later sets it to true
     * or false, and clearOperations reads it again.
     */
    internal val loggedState = MutableStateFlow(checkIfLoggedUseCase.isLogged())
    val loggedStateFlow = loggedState.asStateFlow()
    /**
     * Both use cases are invoked once, at construction, and these flows are kept for the
     * ViewModel's lifetime. favoritesCount is read through .value in openLoginScreen and in
     * addToFavoritesTracked.
     */
    val favoritesFlow = getFavoritesUseCase.invoke()
    val favoritesCount = getFavoritesCountUseCase.invoke()
    val deleteOperation = newOperationStateFlow<Unit>()
    val deleteOperationFlow = deleteOperation.asStateFlow()
    val addOperation = newOperationStateFlow<Unit>()
    val addOperationFlow = addOperation.asStateFlow()
    val deleteAllOperation = newOperationStateFlow<Unit>()
    val deleteAllOperationFlow = deleteAllOperation.asStateFlow()
    /**
     * Drives shareWishList and is reset by clearOperations.
     */
    val shareOperation = newOperationStateFlow<Unit>()

    /**
     * Price-check state per saved offer, keyed by favoritesOfferId. The StateFlow holds one
     * SnapshotStateMap instance, and changing the map's contents emits no new StateFlow value, so
     * Compose sees new entries through snapshot reads of the map.
     */
    val operationStates = MutableStateFlow(SnapshotStateMap<String, OperationState<OfferCheckUI>>())
    val operationStatesFlow = operationStates.asStateFlow()

    /**
     * An empty string means no offer is being added; otherwise it holds the hash of the offer
     * whose add is running.
     */
    private val _shareCode: MutableStateFlow<String> = MutableStateFlow("")
    private val _pendingCode: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * These expose the mutable flows themselves, which lets package helpers such as
     * addToFavoritesTracked emit into shareCode. shareCodeFlow and pendingCodeFlow below are the
     * read-only views.
     */
    val shareCode = _shareCode
    val pendingCode = _pendingCode

    /**
     * When the saved state carries an "authorizationCode", it is checked as soon as the ViewModel
     * is created. Without that key nothing runs, and loggedState keeps its initial value.
     */
    init {
        state.get<String>("authorizationCode")?.let { code ->
            checkAuthCode(code)
        }
    }

    /**
     * Adds a single offer using the departure, dates and duration carried by OfferBasicUI,
     * together with the given adults and kids' ages.
     */
    fun addToFavorites(
        offerId: Int,
        offer: OfferBasicUI,
        trackData: OfferCheckUI?,
        adults: Int,
        kidsAges: List<String>
    ) {
        launchInCoroutineScope(
            addOperation,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            onError = {
                viewModelScope.launch {
                    // emit suspends, so this callback resets the code in a new viewModelScope
                    // coroutine.
                    _shareCode.emit("")
                }
            },
            skipErrorState = false
        ) {
            // The hash is published before the request and cleared after it, so shareCode names
            // this offer only while the add runs. If invoke throws, the clearing line is skipped
            // and onError clears the code instead.
            _shareCode.emit(offer.hash)
            addOfferToFavoritesUseCase.invoke(
                offerId,
                offer.offerDepartureDate,
                offer.offerDepartureReturnDate,
                offer.offerDepartureId,
                offer.offerTypeDuration,
                adults,
                kidsAges.map { it.toString() }
            )
            _shareCode.emit("")
        }
    }

    /**
     * Adds an offer straight from a listing card, using offer.value as the offer id.
     */
    fun addToFavorites(
        offer: OfferListingUI.OfferListingItemUI,
        adults: Int,
        kidsAges: List<String>
    ) {
        launchInCoroutineScope(
            addOperation,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            onError = {
                viewModelScope.launch {
                    _shareCode.emit("")
                }
            },
            skipErrorState = false
        ) {
            // The term comes from the item's transport; a missing duration is sent as 0.
            addOfferToFavoritesUseCase.invoke(
                offer.value,
                offer.transport.startDate.orEmpty(),
                offer.transport.endDate.orEmpty(),
                offer.departure.id,
                offer.transport.duration ?: 0,
                adults,
                kidsAges.map { it.toString() }
            )
            // Only cleared here, since this overload emits no hash before the call.
            _shareCode.emit("")
        }
    }

    /**
     * Verifies an authorization code, which comes either from saved state at init or from the
     * caller.
     */
    fun checkAuthCode(code: String) {
        // The operation runner is given the navigation dispatcher and error provider lazily
        launchInCoroutineScope(
            authCodeOperation,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            onError = {
                viewModelScope.launch {
                    loggedState.emit(false)
                }
            },
            skipErrorState = false
        ) {
            // If this throws, loggedState never gets true, and the onError callback sets it to
            // false instead.
            checkAuthCodeUseCase(code)
            loggedState.emit(true)
        }
    }

    /**
     * Puts the five action operations back to OperationState.New, then reads the login state
     * again. favoritesOperation, operationStates and shareCode are left unchanged.
     */
    fun clearOperations() {
        viewModelScope.launch {
            listOf(
                deleteOperation,
                addOperation,
                authCodeOperation,
                shareOperation,
                deleteAllOperation
            ).forEach {
                it.emit(OperationState.New())
            }
            loggedState.emit(checkIfLoggedUseCase.isLogged())
        }
    }

    /**
     * Empties the whole wish list and reports through deleteAllOperation. Errors go to a
     * DeleteAllErrorHandler bound to this ViewModel.
     */
    fun deleteAll() {
        launchInCoroutineScope(
            deleteAllOperation,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            onError = DeleteAllErrorHandler(this),
            skipErrorState = false
        ) {
            deleteAllWishList(this)
        }
    }

    fun deleteFromFavorites(
        offer: OfferListingUI.OfferListingItemUI,
        adults: Int,
        kidsAges: List<String>
    ) {
        launchInCoroutineScope(
            deleteOperation,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            onError = {
                viewModelScope.launch {
                    _shareCode.emit("")
                }
            },
            skipErrorState = false
        ) {
            // Removal is keyed by the stored entry matching the offer and its party.
            removeListingItemFromFavorites(this@WishListViewModel, offer, adults, kidsAges)
        }
    }

    /**
     * Removes an offer opened from its basic model. trackData is passed to
     * removeBasicOfferFromFavorites along with the party.
     */
    fun deleteFromFavorites(
        offer: OfferBasicUI,
        trackData: OfferCheckUI?,
        adults: Int,
        kidsAges: List<String>
    ) {
        launchInCoroutineScope(
            deleteOperation,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            onError = {
                viewModelScope.launch {
                    _shareCode.emit("")
                }
            },
            skipErrorState = false
        ) {
            removeBasicOfferFromFavorites(this@WishListViewModel, offer, adults, kidsAges, trackData)
        }
    }

    /**
     * Logs a wish_list_click event whose clipboardActionValue is the current favorites count as a
     * Long; for example, 3 saved offers gives 3L. It then saves the callback screen name and opens
     * the login URL in a Chrome tab.
     */
    fun openLoginScreen() {
        firebaseAnalytics.trackDetailedEvent(
            eventName = "wish_list_click",
            clickTypeValue = "button_link",
            clickNameValue = "zaloguj_sie",
            pageTypeValue = "favorites",
            buttonStateValue = "active",
            clipboardActionValue = favoritesCount.value.toLong()
        )
        saveLoginCallBackScreenUseCase(value = "WishListFragment")
        mainNavigationDispatcher.openChromeTabs(
            url = getLoginUrlUseCase.invoke()
        )
    }

    fun shareWishList() {
        launchInCoroutineScope(
            shareOperation,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            onError = ShareWishListLambda3(this),
            skipErrorState = false
        ) {
            ShareWishListCoroutine(this)()
        }
    }

    /**
     * Opens the offer listing filtered to one destination country, built from the geo's id and
     * name, and carries over the given party.
     */
    fun openOfferListing(
        adults: Int,
        kidsAges: ImmutableList<String>,
        country: WishListUI.Item.Localisation.Geo
    ) {
        mainNavigationDispatcher.toOfferListing(
            adults = adults,
            kidsAges = kidsAges,
            destinationCountries = listOf(
                ListingFilter(
                    value = country.id,
                    _label = country.name
                )
            )
        )
    }

    /**
     * Opens an offer with the item's hash, term, departure and party. The remaining OfferParams
     * slots get fixed defaults: 0, empty strings and an empty list.
     */
    fun openOfferDetails(item: WishListUI.Item) {
        mainNavigationDispatcher.toOffer(
            offerId = item.offerId,
            params = OfferParams(
                item.hash,
                0,
                "",
                emptyList(),
                item.transport.duration,
                item.transport.startDate,
                item.departure.id,
                // Price from the last successful price check of this item, if any
                operationStatesFlow.value[item.favoritesOfferId]?.successValue?.price ?: 0,
                item.adults,
                item.kidsAges,
                ""
            )
        )
    }

    /** The dispatcher the screen and the wish list's helpers navigate with. */
    val navigationDispatcher: MainNavigationDispatcher get() = mainNavigationDispatcher
    /**
     * Read-only views of the two code flows, for collectors that must not emit.
     */
    val shareCodeFlow = _shareCode.asStateFlow()
    val pendingCodeFlow = _pendingCode.asStateFlow()

    /** Re-reads the login state, as the screen does on each resume. */
    fun checkIfLogged() = updateLogged(checkIfLoggedUseCase.isLogged())

    /**
     * Same hand-off as openLoginScreen, but to the registration URL and without an analytics
     * event.
     */
    fun openRegisterPage() {
        saveLoginCallBackScreenUseCase(value = "WishListFragment")
        mainNavigationDispatcher.openChromeTabs(getRegisterUrlUseCase())
    }

    /** Checks the current price of one saved offer; the result lands in operationStates. */
    fun loadOfferPrice(item: WishList.Item) {
        // Runs directly in viewModelScope rather than through launchInCoroutineScope, so none of
        // the operation flows above reports this check.
        viewModelScope.launch { LoadOfferPriceCoroutine(this@WishListViewModel, item)() }
    }

    /** Loads the wish list again (the retry of a failed load). */
    fun reload() = deleteOfferFromFavoritesUseCase.repository.reload()

    fun onAllDeleted() {
        // Runs its follow-up in viewModelScope with no operation flow of its own.
        viewModelScope.launch { OnAllDeletedCoroutine(this@WishListViewModel)() }
    }

    /**
     * The heart on a wish list card: removes the saved offer, or puts it back with its own term
     * and party.
     */
    fun toggleFavorite(item: WishListUI.Item, isFavorite: Boolean) {
        // isFavorite picks the flow that reports progress: true uses deleteOperation, and false
        // uses addOperation. No skipErrorState is passed, so launchInCoroutineScope's default
        // applies.
        launchInCoroutineScope(
            if (isFavorite) deleteOperation else addOperation,
            { mainNavigationDispatcher },
            DeleteFromWishListErrorDetailsLambda(this),
            onError = DeleteFromWishListLambda(this),
        ) {
            // A re-add goes through addToFavoritesTracked, which also records the analytics event.
            if (isFavorite) DeleteFromWishListCoroutine(this, item)() else addToFavoritesTracked(item)
        }
    }
}

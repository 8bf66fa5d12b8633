/*
 * Drives the offer configurator screen and holds its state in StateFlows, which are seeded from
 * the navigation arguments kept in the SavedStateHandle. On creation it loads the filters and the
 * available rooms, then asks for the prices of the first four rooms. Each price answer feeds
 * checkIfInitialRoomsPricesLoadedAndAnyAvailable, which keeps the selected room, switches to an
 * available room, prices one more room, or falls back to alternative variants, then alternative
 * providers, then the payment schedule. Selecting a room clears the cached product prices and
 * loads that room's products, which in turn checks a luggage price. Most loads go through the
 * private launchInCoroutineScope, which writes InProgress, Success or Error states into the flow
 * it is given.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.errors.shouldShowError
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.launchInCoroutineScope
import com.garlaro.android.arch.ui.navigation.FragmentNavigationReturnResultObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.TransactionOptions
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.R
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeVariantUseCase
import pl.tallatix.domain.features.offer.allternative.CheckIfAnyAlternativeProviderAvailableUseCase
import pl.tallatix.domain.features.offer.basic.GetOfferBasicUseCase
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.domain.features.offer.configurator.filters.GetOfferConfiguratorFiltersUseCase
import pl.tallatix.domain.features.offer.configurator.products.GetOfferConfiguratorProductsUseCase
import pl.tallatix.domain.features.offer.configurator.products.luggage.GetOfferLuggagePriceUseCase
import pl.tallatix.domain.features.offer.configurator.products.other.GetOfferOtherProductPriceUseCase
import pl.tallatix.domain.features.offer.configurator.products.parking.GetOfferParkingPriceUseCase
import pl.tallatix.domain.features.offer.configurator.rooms.GetAvailableRoomsUseCase
import pl.tallatix.domain.features.offer.configurator.schedule.GetPaymentScheduleUseCase
import pl.tallatix.domain.features.offer.share.ShareOfferUseCase
import pl.tallatix.domain.features.reservation.snapshot.GetReservationSnapshotUseCase
import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.other.model.OfferOtherProductPriceUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI
import pl.tallatix.ui.features.offer.configurator.rooms.model.AvailableRoomsUI
import pl.tallatix.ui.features.offer.configurator.summary.model.PaymentTranchesUI
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.offer.model.OfferAlternativeType
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.CopyManager

/**
 * The many internal members can be reached by the helpers in this module that receive this view
 * model, such as OfferBasicLoader and the error handlers.
 */
@HiltViewModel
class OfferConfiguratorViewModel @Inject constructor(
    internal val state: SavedStateHandle,
    internal val getAvailableRoomsUseCase: GetAvailableRoomsUseCase,
    internal val getOfferConfiguratorFiltersUseCase: GetOfferConfiguratorFiltersUseCase,
    internal val getOfferConfiguratorProductsUseCase: GetOfferConfiguratorProductsUseCase,
    internal val getOfferParkingPriceUseCase: GetOfferParkingPriceUseCase,
    internal val getOfferBasicUseCase: GetOfferBasicUseCase,
    internal val getPaymentScheduleUseCase: GetPaymentScheduleUseCase,
    internal val checkRoomPriceUseCase: CheckOfferPriceUseCase,
    internal val getOfferLuggagePriceUseCase: GetOfferLuggagePriceUseCase,
    internal val getOfferOtherProductPriceUseCase: GetOfferOtherProductPriceUseCase,
    internal val getReservationSnapshotUseCase: GetReservationSnapshotUseCase,
    internal val checkAlternativeVariantUseCase: CheckAlternativeVariantUseCase,
    internal val checkIfAnyAlternativeProviderAvailableUseCase: CheckIfAnyAlternativeProviderAvailableUseCase,
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    internal val errorDetailsProvider: ErrorDetailsProvider,
    internal val analytics: WAKAnalytics,
    internal val shareOfferUseCase: ShareOfferUseCase,
    private val copyManager: CopyManager,
    private val offerProductsHelper: OfferProductsHelper,
) : ViewModel(), FragmentNavigationReturnResultObserver {

    var initialRoomPricesChecked = false

    /**
     * Started when the view model is built. It measures the configurator load and is finished once
     * an available room has been found, or when the view model is cleared.
     */
    internal val transaction: ITransaction =
        Sentry.startTransaction("configurator", "load", TransactionOptions().apply {
            // Binds the transaction to the current Sentry scope, so events and spans captured
            // while it is open are attached to it.
            isBindToScope = true
        })

    /**
     * These getters expose the private navigation dispatcher and products helper to code that is
     * given this view model.
     */
    internal val navigationDispatcher get() = mainNavigationDispatcher
    internal val productsHelper get() = offerProductsHelper

    /** The errors shown in the screen's toast, each with its retry. */
    internal val variantFlow = MutableStateFlow(mutableStateListOf<ErrorWithRetryFunction>())
    val variantStateFlow = variantFlow.asStateFlow()

    /**
     * Starts with the return date of the offer passed in the navigation arguments.
     */
    internal val endDateFlow = MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerBasic.offerDepartureReturnDate)
    val endDateStateFlow = endDateFlow.asStateFlow()

    /**
     * Holds the products result written by loadProducts, despite its name.
     */
    internal val basicFlow =
        MutableStateFlow<OperationState<OfferConfiguratorProductsUI?>>(OperationState.New())
    val basicStateFlow = basicFlow.asStateFlow()

    /**
     * Starts as Success with the offer from the arguments, so data can be read before any fetch;
     * loadOfferBasic compares each new result against this value.
     */
    internal val basicOperationFlow =
        MutableStateFlow<OperationState<OfferBasicUI?>>(OperationState.Success(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerBasic))
    val basicOperationStateFlow = basicOperationFlow.asStateFlow()

    internal val adultsFlow =
        MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).adults)
    val adultsStateFlow = adultsFlow.asStateFlow()

    internal val kidsAgesFlow =
        MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).kidsAges.toList())
    val kidsAgesStateFlow = kidsAgesFlow.asStateFlow()

    /**
     * Starts with initialHash; continueToReservation compares the current value against that same
     * argument to decide whether anything changed.
     */
    internal val selectedRoomIdFlow =
        MutableStateFlow<String>(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).initialHash)
    val selectedRoomIdStateFlow = selectedRoomIdFlow.asStateFlow()

    /**
     * Offer id, duration and departure start from the arguments and are overwritten by
     * handleResult when a variant comes back.
     */
    internal val offerIdFlow = MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerId)
    internal val durationFlow = MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerBasic.offerTypeDuration)
    internal val departureFlow = MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerBasic.offerDepartureId)

    internal val startsAtFlow = MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerBasic.offerDepartureDate)
    val startsAtStateFlow = startsAtFlow.asStateFlow()

    internal val roomsLoadFlow = MutableStateFlow<OperationState<AvailableRoomsUI>>(OperationState.New())
    val roomsStateFlow = roomsLoadFlow.asStateFlow()

    internal val filtersFlow =
        MutableStateFlow<OperationState<OfferConfiguratorFiltersUI>>(OperationState.New())
    val filtersStateFlow = filtersFlow.asStateFlow()

    /**
     * Room id to price state. A missing key means the price was never requested, and an InProgress
     * entry means it is still pending. The map is changed in place, so Compose sees the entries
     * while the StateFlow keeps holding the same map.
     */
    internal val roomPricesFlow = MutableStateFlow(SnapshotStateMap<String, OperationState<OfferCheckUI>>())
    val roomPricesStateFlow = roomPricesFlow.asStateFlow()

    /**
     * Set only by checkIfInitialRoomsPricesLoadedAndAnyAvailable; once it is true, the load
     * transaction is finished.
     */
    internal val anyAvailableFlow = MutableStateFlow(false)
    private val anyAvailableStateFlow = anyAvailableFlow.asStateFlow()

    // Restores the parking price already calculated for the selected parking
    internal val parkingPricesFlow = MutableStateFlow(
        SnapshotStateMap<Triple<Int, Any, Any>?, OperationState<OfferParkingPriceUI>>().apply {
            (offerProductsHelper.filterState.value as OfferConfiguratorProductsUI.Parking.Item?)?.let { parking ->
                offerProductsHelper.countState.value?.let { price ->
                    put(Triple(parking.id, price.startDate, price.endDate), OperationState.Success(price))
                }
            }
        }
    )
    val parkingPricesStateFlow = parkingPricesFlow.asStateFlow()

    /**
     * Luggage prices keyed by the item summary, prefilled with the successes the products helper
     * already holds.
     */
    internal val luggagePricesFlow = MutableStateFlow(
        SnapshotStateMap<Any, OperationState<OfferLuggagePriceUI>>().apply {
            // Only pairs with a non-null price are kept, so the !! below always has a value.
            offerProductsHelper.items.filter { price -> price.second != null }
                .forEach { setup ->
                    put(setup.first.summary, OperationState.Success(setup.second!!))
                }
        }
    )
    val luggagePricesStateFlow = luggagePricesFlow.asStateFlow()

    /**
     * Other product prices keyed by the product itself, prefilled from the helper's products.
     */
    internal val otherPricesFlow = MutableStateFlow(
        SnapshotStateMap<Any, OperationState<OfferOtherProductPriceUI>>().apply {
            offerProductsHelper.products.forEach { setup ->
                put(setup.first, OperationState.Success(setup.second))
            }
        }
    )
    val otherPricesStateFlow: StateFlow<SnapshotStateMap<Any, OperationState<OfferOtherProductPriceUI>>> = otherPricesFlow

    internal val paymentScheduleFlow = MutableStateFlow<OperationState<PaymentTranchesUI>>(OperationState.New())
    val paymentScheduleStateFlow = paymentScheduleFlow.asStateFlow()

    private val snapshotFlow = MutableStateFlow<OperationState<String>>(OperationState.New())
    val snapshotStateFlow = snapshotFlow.asStateFlow()

    /**
     * Set by checkAlternativeVariants; onAlternativeBoxClicked reads its data for the alternative
     * types that are not handled by navigating to the listing.
     */
    internal val alternativeVariantsFlow =
        MutableStateFlow<OperationState<OfferConfiguratorVariantUI>>(OperationState.New())
    val alternativeVariantsStateFlow = alternativeVariantsFlow.asStateFlow()

    private val alternativeProvidersFlow = MutableStateFlow<OperationState<Boolean>>(OperationState.New())
    val alternativeProvidersStateFlow = alternativeProvidersFlow.asStateFlow()

    private val alternativeBoxFlow = MutableStateFlow<OperationState<Unit>>(OperationState.New())
    val alternativeBoxStateFlow = alternativeBoxFlow.asStateFlow()

    var isFirstLoad = true

    private val productsFlow = MutableStateFlow<OperationState<OfferConfiguratorProductsUI?>>(OperationState.New())
    val productsStateFlow = productsFlow.asStateFlow()

    /**
     * Filters and rooms are loaded in parallel from the navigation arguments, before
     * basicOperationFlow has been refreshed.
     */
    init {
        OfferConfiguratorFragmentArgs.fromSavedStateHandle(state)
            .also { args ->
                loadConfiguratorFilters(args.offerBasic)
                loadAvailableRooms(args.offerBasic)
            }
    }

    /**
     * Handles a variant picked on another screen. It acts only when the key holds a non-empty room
     * id.
     */
    override fun handleResult(savedStateHandle: SavedStateHandle) {
        val variant = savedStateHandle.get<String>("VARIANT_CHANGED_KEY").orEmpty()
        if (variant.isNotEmpty()) {
            viewModelScope.launch {
                selectedRoomIdFlow.emit(variant)
                savedStateHandle.get<Int>("VARIANT_CHANGED_OFFER_ID")?.let { offerIdFlow.emit(it) }
                savedStateHandle.get<Int>("VARIANT_CHANGED_DURATION")?.let { durationFlow.emit(it) }
                savedStateHandle.get<String>("VARIANT_CHANGED_STARTS_AT")?.let { startsAtFlow.emit(it) }
                savedStateHandle.get<Int>("VARIANT_CHANGED_DEPARTURE")?.let { departureFlow.emit(it) }
                // Runs last, after the selected room, offer id, duration, start date and departure
                // have been set to the returned values.
                loadOfferBasic()
            }
            // The keys are removed so the same result is not handled again the next time the
            // screen gets results.
            savedStateHandle.remove<Nothing>("VARIANT_CHANGED_KEY")
            savedStateHandle.remove<Nothing>("VARIANT_CHANGED_OFFER_ID")
            savedStateHandle.remove<Nothing>("VARIANT_CHANGED_DURATION")
            savedStateHandle.remove<Nothing>("VARIANT_CHANGED_STARTS_AT")
            savedStateHandle.remove<Nothing>("VARIANT_CHANGED_DEPARTURE")
        }
    }

    /**
     * On success it requests prices for at most the first four rooms; loadRoomPrice skips any room
     * that already has an entry.
     */
    internal fun loadAvailableRooms(basic: OfferBasicUI) {
        launchInCoroutineScope(
            stateFlow = roomsLoadFlow,
            mapError = { errorDetailsProvider.getErrorDetails(it) },
            onError = LoadAvailableRoomsErrorHandler(this, basic),
            onSuccess = { rooms ->
                rooms.rooms.take(4).forEach { loadRoomPrice(it.id, basic.offerTypeProviderCode) }
            },
            getOperationFun = {
                fetchAvailableRooms(basic)
            }
        )
    }

    /**
     * The cached product prices belong to the previous room, so they are cleared before the new
     * room's products load. If the offer basic has no data yet, only the selection changes.
     */
    fun onRoomSelected(roomId: String) {
        viewModelScope.launch {
            selectedRoomIdFlow.emit(roomId)
        }
        basicOperationStateFlow.value.data?.also {
            luggagePricesFlow.value.clear()
            parkingPricesFlow.value.clear()
            otherPricesFlow.value.clear()
            offerProductsHelper.clear()
            loadProducts(it, roomId, true)
        }
    }

    /**
     * Three alternative types navigate to the listing with the current adults and kids' ages.
     * Every other type selects the loaded alternative variant.
     */
    fun onAlternativeBoxClicked(offerAlternativeType: OfferAlternativeType) {
        val kidsAges = kidsAgesStateFlow.value
        val adults = adultsStateFlow.value
        when (offerAlternativeType) {
            // The listing is filtered to this hotel, using the object name as the label and the
            // offer id as the value.
            OfferAlternativeType.SameDayDifferentAirport -> {
                basicOperationStateFlow.value.data?.also { basic ->
                    mainNavigationDispatcher.navigateToListing(
                        adults,
                        kidsAges,
                        listingKeyFilters = listOf(
                            ListingKeyFilterInt(
                                _key = "hotel",
                                _label = basic.objectName,
                                value = basic.offerId,
                            )
                        )
                    )
                }
            }

            OfferAlternativeType.SameDayBeforeOrAfter -> {
                // Pops back to noTripsDatesPicker and keeps it on the stack before opening the
                // listing; the next branch does the same.
                mainNavigationDispatcher.popBackStack(R.id.noTripsDatesPicker, false)
                mainNavigationDispatcher.navigateToListing(
                    adults,
                    kidsAges,
                )
            }

            OfferAlternativeType.SameDayDoNotCareProvider -> {
                mainNavigationDispatcher.popBackStack(R.id.noTripsDatesPicker, false)
                mainNavigationDispatcher.navigateToListing(
                    adults,
                    kidsAges,
                )
            }

            else -> {
                // Does nothing until the alternative variants have data; the result goes only into
                // alternativeBoxFlow.
                alternativeVariantsStateFlow.value.data?.also { variant ->
                    launchInCoroutineScope(
                        stateFlow = alternativeBoxFlow,
                        mapError = { errorDetailsProvider.getErrorDetails(it) },
                        onError = OfferConfiguratorViewModelOnAlternativeBoxClicked23(this, offerAlternativeType),
                        onSuccess = { },
                        getOperationFun = {
                            selectAlternativeVariant(variant)
                        }
                    )
                }
            }
        }
    }

    /**
     * The previous value is captured before the load starts. When the new result equals it, rooms
     * are not fetched again; when it differs, rooms and then their prices are reloaded.
     */
    internal fun loadOfferBasic() {
        val previousBasic = basicOperationFlow.value.data
        launchInCoroutineScope(
            stateFlow = basicOperationFlow,
            mapError = { errorDetailsProvider.getErrorDetails(it) },
            onError = OfferBasicErrorHandler(this, previousBasic),
            onSuccess = { data ->
                if (data != previousBasic) loadAvailableRooms(data!!)
            },
            getOperationFun = {
                OfferBasicLoader(this)()
            }
        )
    }

    /**
     * Loads the products for a room, then checks the price of the first checked luggage item, or
     * of the first item when none is checked. The fromList flag decides whether a luggage failure
     * is shown.
     */
    internal fun loadProducts(offerBasic: OfferBasicUI, roomId: String, fromList: Boolean) {
        // With no priced variant for the room (not requested yet, or still InProgress without
        // data), the call returns without loading anything.
        val variant = roomPricesStateFlow.value[roomId]?.data ?: return
        launchInCoroutineScope(
            stateFlow = basicFlow,
            mapError = { errorDetailsProvider.getErrorDetails(it) },
            onError = ProductsErrorHandler(this, offerBasic, roomId, fromList),
            onSuccess = {
                (it?.luggage?.items?.firstOrNull { data -> data.checkedState.value } ?: it?.luggage?.items?.firstOrNull())
                    ?.let { luggage -> checkLuggagePrice(luggage, fromList) }
            },
            getOperationFun = {
                LoadProductsLambda(this, offerBasic, variant, fromList)()
            }
        )
    }

    /**
     * A null price is ignored. The previous schedule job is cancelled, so only the latest request
     * writes paymentScheduleFlow; the cancelled job rethrows CancellationException and leaves no
     * Error behind.
     */
    internal fun checkPaymentSchedule(roomPrice: OfferCheckUI?) {
        roomPrice ?: return
        basicOperationStateFlow.value.data?.also { basic ->
            paymentScheduleJob?.cancel()
            paymentScheduleJob = launchInCoroutineScope(
                stateFlow = paymentScheduleFlow,
                mapError = { errorDetailsProvider.getErrorDetails(it) },
                onError = checkPaymentScheduleErrorHandler(roomPrice),
                onSuccess = { },
                getOperationFun = {
                    checkPaymentScheduleTranches(this, roomPrice, basic)
                }
            )
        }
    }

    /**
     * Uses the price stored for the selected room, and does nothing if that room has no price
     * data.
     */
    private fun checkPaymentScheduleForSelectedRoom() {
        checkPaymentSchedule(roomPricesStateFlow.value[selectedRoomIdStateFlow.value]?.data)
    }

    private var paymentScheduleJob: Job? = null

    /**
     * Called after each room price answer. It runs only once the first four rooms and the selected
     * room have all been answered. For example, with rooms A to E and E selected, it waits for A,
     * B, C, D and E. If E is available, it stays selected. Otherwise the first listed room with an
     * available price is selected. If no room is available, the next unrequested room is priced,
     * and when none are left the alternatives are checked.
     */
    internal suspend fun checkIfInitialRoomsPricesLoadedAndAnyAvailable(providerCode: String) {
        val selected = selectedRoomIdStateFlow
        val allPrices = roomPricesStateFlow
        // Prices of the first four rooms and of the selected room have to be answered first
        val allOfferCalled = roomsStateFlow.value.data?.rooms?.let { list ->
            buildList<String?> {
                // The same four rooms that loadAvailableRooms prices first.
                list.take(4).forEach {
                    this.add(it.id)
                }
                // The selected room counts only if it is in the loaded room list.
                if (roomsStateFlow.value.data?.rooms?.any { it.id == selected.value } == true) {
                    this.add(selected.value)
                }
            }.distinct().all {
                // A missing entry or an InProgress one means that room has not been answered yet.
                allPrices.value[it].let { price -> price != null && price !is OperationState.InProgress }
            }
        } ?: false
        val allPriceValues = allPrices.value.values.mapNotNull { it.data }
        val selectedPrice = allPrices.value[selected.value]?.data
        if (allOfferCalled) {
            if (selectedPrice != null && !selectedPrice.isUnavailable()) {
                anyAvailableFlow.emit(true)
            } else {
                if (allPriceValues.any { !it.isUnavailable() }) {
                    // Picks the first room in list order whose price is known to be available.
                    roomsStateFlow.value.data?.rooms?.let { rooms ->
                        onRoomSelected(
                            rooms.first {
                                allPrices.value[it.id]?.data?.isUnavailable() == false
                            }.id
                        )
                    }
                    anyAvailableFlow.emit(true)
                } else {
                    // Keys include pending entries, so a room that has already been requested is
                    // not requested again. This prices one room per pass, and its answer calls
                    // this check again.
                    val notCheckedRoom = roomsStateFlow.value.data?.rooms?.firstOrNull {
                        it.id !in allPrices.value.keys
                    }
                    if (notCheckedRoom != null) {
                        loadRoomPrice(notCheckedRoom.id, providerCode)
                    } else {
                        // Every room has been priced and none is available, so alternative
                        // variants are looked up; their success chains to providers and then to
                        // the payment schedule.
                        checkAlternativeVariants()
                    }
                }
            }
        } else {
            // Not every required price has been answered yet, so nothing is available so far.
            anyAvailableFlow.emit(false)
        }
        // The transaction is finished at most once, the first time a room is known to be
        // available.
        if (anyAvailableStateFlow.value) {
            if (transaction.isFinished.not()) transaction.finish()
        }
    }

    fun loadRoomPrice(roomId: String, providerCode: String) {
        // Any existing entry for the room stops a new request, whatever its state.
        if (roomPricesFlow.value[roomId] == null)
            viewModelScope.launch {
                // The placeholder is written before the request, so repeated calls for the same
                // room skip it; the readiness check waits until its answer replaces it.
                roomPricesFlow.value[roomId] = OperationState.InProgress(null, null)
                // Stores the price (or the placeholder of an unavailable room) and moves the
                // availability walk forward after both success and error.
                OfferConfiguratorViewModelLoadRoomPrice1(this@OfferConfiguratorViewModel, roomId, providerCode)()
            }
    }

    /**
     * Only a successful price is cached. A Loading or Error entry for the same summary is
     * requested again; a failure adds a retry entry when shouldShowError is set.
     */
    fun checkLuggagePrice(luggage: OfferConfiguratorProductsUI.Luggage.Item, shouldShowError: Boolean = true) {
        if (luggagePricesStateFlow.value[luggage.summary] is OperationState.Success<*>) return
        // Nothing happens until the offer basic has data.
        basicOperationStateFlow.value.data?.also { offerBasic ->
            viewModelScope.launch {
                checkLuggagePriceCoroutine(luggage, offerBasic, shouldShowError)
            }
        }
    }

    /**
     * Caches by the product object. A successful entry skips the request, and no request is made
     * while the offer basic has no data.
     */
    fun getOtherProductPrice(other: OfferConfiguratorProductsUI.Other) {
        if (otherPricesStateFlow.value[other] is OperationState.Success<*>) return
        basicOperationStateFlow.value.data?.also { offerBasic ->
            viewModelScope.launch {
                loadOtherProductPrice(this@OfferConfiguratorViewModel, other, offerBasic)
            }
        }
    }

    /**
     * Runs only when every room is unavailable. On success it goes on to
     * checkAlternativeProviders.
     */
    internal fun checkAlternativeVariants() {
        basicOperationStateFlow.value.data?.also { offerBasic ->
            launchInCoroutineScope(
                stateFlow = alternativeVariantsFlow,
                mapError = { errorDetailsProvider.getErrorDetails(it) },
                onError = CheckAlternativeVariantsErrorHandler(this),
                onSuccess = {
                    checkAlternativeProviders()
                },
                getOperationFun = {
                    CheckAlternativeVariantsSuspend(this, offerBasic)()
                }
            )
        }
    }

    /**
     * On success it loads the payment schedule for the selected room.
     */
    internal fun checkAlternativeProviders() {
        basicOperationStateFlow.value.data?.also { offer ->
            launchInCoroutineScope(
                stateFlow = alternativeProvidersFlow,
                mapError = { errorDetailsProvider.getErrorDetails(it) },
                onError = CheckAlternativeProvidersErrorHandler(this),
                onSuccess = {
                    checkPaymentScheduleForSelectedRoom()
                },
                getOperationFun = {
                    CheckAlternativeProvidersAnyAvailable(this, offer)()
                }
            )
        }
    }

    /**
     * Needs the offer basic, the selected room in the loaded list and that room's price; if any of
     * them is missing, it returns without a request.
     */
    fun getSnapShot(type: ReservationSnapshotData.ReservationType) {
        val basic = basicOperationStateFlow.value.data ?: return
        val selectedRoom = roomsStateFlow.value.data?.rooms?.firstOrNull { it.id == selectedRoomIdStateFlow.value } ?: return
        val price = roomPricesStateFlow.value[selectedRoomIdStateFlow.value]?.data ?: return
        launchInCoroutineScope(
            stateFlow = snapshotFlow,
            mapError = { errorDetailsProvider.getErrorDetails(it) },
            onError = SnapShotErrorHandler(this),
            onSuccess = { },
            getOperationFun = {
                GetSnapShotSuspendLambda(this, basic, price, selectedRoom, type)()
            }
        )
    }

    /**
     * When the room, adults and kids' ages match the navigation arguments, the screen closes
     * without a result. Kids are compared by their ages.
     */
    fun continueToReservation() {
        val hash = selectedRoomIdStateFlow.value
        val kidsAges = kidsAgesStateFlow.value
        val adults = adultsStateFlow.value
        // The argument's kidsAges array is turned into a list, so the comparison is by content;
        // for example, ages ["4","7"] equal the same list. If anything differs, the new ids,
        // participants and kids' ages (as an array) go back as the result.
        if (hash == OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).initialHash && adults == OfferConfiguratorFragmentArgs.fromSavedStateHandle(
                state
            ).adults && kidsAges == OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).kidsAges.toList()
        ) mainNavigationDispatcher.navigateBack() else mainNavigationDispatcher.navigateBackWithResult(
            listOf(
                Pair("OFFER_BASIC_CHANGED", selectedRoomIdStateFlow.value),
                Pair("OFFER_BASIC_OFFER_ID", offerIdFlow.value),
                Pair("OFFER_BASIC_DURATION", basicOperationStateFlow.value.successValue?.offerTypeDuration),
                Pair("OFFER_BASIC_STARTS_AT", basicOperationStateFlow.value.successValue?.offerDepartureDate),
                Pair("OFFER_BASIC_DEPARTURE", basicOperationStateFlow.value.successValue?.offerDepartureId),
                Pair("OFFER_BASIC_ADULTS", adultsStateFlow.value),
                Pair("OFFER_BASIC_KIDS_AGES", kidsAgesStateFlow.value.toTypedArray()),
            )
        )
    }

    /**
     * Errors are stored in filtersFlow for the UI and get an entry with a retry in the error list.
     */
    internal fun loadConfiguratorFilters(offerBasic: OfferBasicUI) {
        launchInCoroutineScope(
            stateFlow = filtersFlow,
            mapError = { errorDetailsProvider.getErrorDetails(it) },
            onError = ConfiguratorFiltersErrorHandler(this, offerBasic),
            onSuccess = { },
            getOperationFun = {
                fetchConfiguratorFilters(offerBasic)
            }
        )
    }

    /** Back from the configurator returns the changed configuration to the offer. */
    fun goBack() = continueToReservation()

    /**
     * Opens the link in the in-app web view through the navigation dispatcher.
     */
    fun onUrlClick(url: String) = navigationDispatcher.navigateToWebView(url)

    /**
     * The participant change runs in viewModelScope, so it is cancelled when the view model is
     * cleared.
     */
    fun onParticipantsChanged(adults: Int, kidsAges: List<String>) {
        viewModelScope.launch { applyParticipantsChange(adults, kidsAges) }
    }

    /** Product choices change what the schedule is split from, so it is fetched again. */
    fun refreshSelectedRoomCheck() = checkPaymentScheduleForSelectedRoom()

    /**
     * Closes the load transaction if no available room was ever found, so it is not left open.
     */
    override fun onCleared() {
        if (transaction.isFinished.not()) transaction.finish()
        super.onCleared()
    }

    private val shareFlow = MutableStateFlow<OperationState<String>>(OperationState.New())

    /**
     * Acts only when the offer basic holds a success value. The three-argument call with a
     * trailing lambda resolves to the imported launchInCoroutineScope, not to the private
     * five-parameter one below.
     */
    fun shareOffer() {
        basicOperationStateFlow.value.successValue?.let { offer ->
            launchInCoroutineScope(shareFlow, ShareOfferNavigationProvider(this), ShareOfferErrorDetailsProvider(this)) {
                shareOfferText(offer)
            }
        }
    }

    /**
     * Runs the operation into [stateFlow]: InProgress keeps the last success value; on success
     * [onSuccess] gets the value, on failure the state holds the mapped error and [onError] gets it.
     */
    private fun <T> launchInCoroutineScope(
        stateFlow: MutableStateFlow<OperationState<T>>,
        mapError: (Exception) -> ErrorDetails,
        onError: (ErrorDetails) -> Unit,
        onSuccess: (T) -> Unit,
        getOperationFun: suspend () -> T,
    ): Job = viewModelScope.launch {
        // The last success value is kept during loading, so the UI can go on showing the old data.
        stateFlow.value = OperationState.InProgress(stateFlow.value.successValue, null)
        val value = try {
            getOperationFun()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val errorDetails = mapError(e)
            // The Error state is written before onError runs, so the handler sees the failed state
            // in the flow.
            stateFlow.value = OperationState.Error(errorDetails)
            onError(errorDetails)
            return@launch
        }
        // The flow is updated before onSuccess runs, so callbacks that read the flows see the new
        // value. For example, room prices requested after the rooms load can read
        // roomsStateFlow.value.data.
        stateFlow.value = OperationState.Success(value)
        onSuccess(value)
    }
}

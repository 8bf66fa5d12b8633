package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI
import pl.tallatix.ui.features.offer.configurator.rooms.model.AvailableRoomsUI
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.offer.model.OfferAlternativeType
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.CopyManager

@HiltViewModel
class OfferConfiguratorViewModel @Inject constructor(
    private val state: SavedStateHandle,
    private val getAvailableRoomsUseCase: GetAvailableRoomsUseCase,
    private val getOfferConfiguratorFiltersUseCase: GetOfferConfiguratorFiltersUseCase,
    private val getOfferConfiguratorProductsUseCase: GetOfferConfiguratorProductsUseCase,
    private val getOfferParkingPriceUseCase: GetOfferParkingPriceUseCase,
    private val getOfferBasicUseCase: GetOfferBasicUseCase,
    private val getPaymentScheduleUseCase: GetPaymentScheduleUseCase,
    private val checkRoomPriceUseCase: CheckOfferPriceUseCase,
    private val getOfferLuggagePriceUseCase: GetOfferLuggagePriceUseCase,
    private val getOfferOtherProductPriceUseCase: GetOfferOtherProductPriceUseCase,
    private val getReservationSnapshotUseCase: GetReservationSnapshotUseCase,
    private val checkAlternativeVariantUseCase: CheckAlternativeVariantUseCase,
    private val checkIfAnyAlternativeProviderAvailableUseCase: CheckIfAnyAlternativeProviderAvailableUseCase,
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
    private val firebaseAnalytics: WAKAnalytics,
    private val shareOfferUseCase: ShareOfferUseCase,
    private val copyManager: CopyManager,
    private val offerProductsHelper: OfferProductsHelper,
) : ViewModel(), FragmentNavigationReturnResultObserver {

    var initialRoomPricesChecked = false

    /**
     * Started when the view model is built. It measures the configurator load and is finished only
     * once an available room has been found.
     */
    private val transaction: ITransaction =
        Sentry.startTransaction("configurator", "load", TransactionOptions().apply {
            d = true
        })

    private val variantFlow = MutableStateFlow<OperationState<OfferConfiguratorVariantUI?>>(OperationState.Loading())
    val variantStateFlow = variantFlow.asStateFlow()

    private val endDateFlow = MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerBasic.endDate)
    val endDateStateFlow = endDateFlow.asStateFlow()

    private val basicFlow =
        MutableStateFlow<OperationState<OfferConfiguratorProductsUI?>>(OperationState.NoOperation(null))
    val basicStateFlow = basicFlow.asStateFlow()

    private val basicOperationFlow =
        MutableStateFlow<OperationState<OfferBasicUI?>>(OperationState.Success(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerBasic))
    val basicOperationStateFlow = basicOperationFlow.asStateFlow()

    private val adultsFlow =
        MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).adults)
    val adultsStateFlow = adultsFlow.asStateFlow()

    private val kidsAgesFlow =
        MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).kidsAges.toList())
    val kidsAgesStateFlow = kidsAgesFlow.asStateFlow()

    private val selectedRoomIdFlow =
        MutableStateFlow<String?>(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).initialHash)
    val selectedRoomIdStateFlow = selectedRoomIdFlow.asStateFlow()

    private val offerIdFlow = MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerId)
    private val durationFlow = MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerBasic.duration)
    private val departureFlow = MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerBasic.departure)

    private val startsAtFlow = MutableStateFlow(OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).offerBasic.startsAt)
    val startsAtStateFlow = startsAtFlow.asStateFlow()

    private val roomsLoadFlow = MutableStateFlow<OperationState<AvailableRoomsUI>>(OperationState.NoOperation(null))
    val roomsStateFlow = roomsLoadFlow.asStateFlow()

    private val filtersFlow =
        MutableStateFlow<OperationState<List<OfferConfiguratorFilterUI>>>(OperationState.NoOperation(null))
    val filtersStateFlow = filtersFlow.asStateFlow()

    /**
     * Entries are written into the map in place, so this StateFlow keeps the same map instance and
     * never emits for them. Readers observe the map itself as Compose snapshot state.
     */
    private val roomPricesFlow = MutableStateFlow(SnapshotStateMap<String, OperationState<OfferCheckUI>>())
    val roomPricesStateFlow = roomPricesFlow.asStateFlow()

    private val anyAvailableFlow = MutableStateFlow(false)
    private val anyAvailableStateFlow = anyAvailableFlow.asStateFlow()

    // Restores the parking price already calculated for the selected parking
    private val parkingPricesFlow = MutableStateFlow(
        SnapshotStateMap<Triple<Int?, LocalDate, LocalDate>, OperationState<OfferParkingPriceUI>>().apply {
            // Restored only when both a selected parking and its counted price exist. The key is
            // the parking hash with the counted date range, the same triple used for later
            // lookups.
            offerProductsHelper.selectedParkingFlow.value?.let { parking ->
                offerProductsHelper.countParkingFlow.value?.let { price ->
                    put(Triple(parking.hash, price.dateFrom, price.dateTo), OperationState.Success(price))
                }
            }
        }
    )
    val parkingPricesStateFlow = parkingPricesFlow.asStateFlow()

    /**
     * Only pairs that already have a price are restored. They are keyed by summary, the same key
     * checkLuggagePrice reads and writes.
     */
    private val luggagePricesFlow = MutableStateFlow(
        SnapshotStateMap<Any, OperationState<*>>().apply {
            offerProductsHelper.filtersFlow.filter { price -> price.second != null }
                .forEach { setup ->
                    put(setup.first.summary, OperationState.Success(setup.second!!))
                }
        }
    )
    val luggagePricesStateFlow = luggagePricesFlow.asStateFlow()

    /**
     * Keyed by the product object itself, matching the key getOtherProductPrice uses.
     */
    private val otherPricesFlow = MutableStateFlow(
        SnapshotStateMap<Any, OperationState<*>>().apply {
            offerProductsHelper.otherFlow.forEach { setup ->
                put(setup.first, OperationState.Success(setup.second))
            }
        }
    )
    val otherPricesStateFlow: StateFlow<SnapshotStateMap<Any, OperationState<*>>> = otherPricesFlow

    private val paymentScheduleFlow = MutableStateFlow<OperationState<OfferCheckUI?>>(OperationState.NoOperation(null))
    val paymentScheduleStateFlow = paymentScheduleFlow.asStateFlow()

    private val snapshotFlow = MutableStateFlow<OperationState<ReservationDataUI?>>(OperationState.NoOperation(null))
    val snapshotStateFlow = snapshotFlow.asStateFlow()

    private val alternativeVariantsFlow =
        MutableStateFlow<OperationState<OfferConfiguratorVariantUI?>>(OperationState.NoOperation(null))
    val alternativeVariantsStateFlow = alternativeVariantsFlow.asStateFlow()

    private val alternativeProvidersFlow = MutableStateFlow<OperationState<OfferCheckUI?>>(OperationState.NoOperation(null))
    val alternativeProvidersStateFlow = alternativeProvidersFlow.asStateFlow()

    private val alternativeBoxFlow = MutableStateFlow<OperationState<OfferConfiguratorUI?>>(OperationState.NoOperation(null))
    val alternativeBoxStateFlow = alternativeBoxFlow.asStateFlow()

    var isFirstLoad = true

    private val productsFlow = MutableStateFlow<OperationState<OfferConfiguratorProductsUI?>>(OperationState.NoOperation(null))
    val productsStateFlow = productsFlow.asStateFlow()

    /**
     * Filters and rooms start loading in parallel from the navigation arguments. Room prices start
     * only after the room list succeeds.
     */
    init {
        OfferConfiguratorFragmentArgs.fromSavedStateHandle(state)
            .also { args ->
                loadConfiguratorFilters(args.offerBasic)
                loadAvailableRooms(args.offerBasic)
            }
    }

    /**
     * Applies a variant chosen on another screen. A missing or empty variant value means nothing
     * changed and no keys are touched.
     */
    override fun onFragmentNavigationReturnResult(savedStateHandle: SavedStateHandle) {
        val variant = savedStateHandle.get<String>("VARIANT_CHANGED_KEY").orEmpty()
        if (variant.isNotEmpty()) {
            viewModelScope.launch {
                // loadOfferBasic reads these flows to build its request, so they are updated
                // before it is called.
                selectedRoomIdFlow.emit(variant)
                savedStateHandle.get<String>("VARIANT_CHANGED_OFFER_ID")?.let { offerIdFlow.emit(it) }
                savedStateHandle.get<Int>("VARIANT_CHANGED_DURATION")?.let { durationFlow.emit(it) }
                savedStateHandle.get<String>("VARIANT_CHANGED_STARTS_AT")?.let { startsAtFlow.emit(it) }
                savedStateHandle.get<Int>("VARIANT_CHANGED_DEPARTURE")?.let { departureFlow.emit(it) }
            }
            loadOfferBasic()
            // The keys are removed so the same result is not applied again the next time this
            // screen receives results.
            savedStateHandle.remove<Nothing>("VARIANT_CHANGED_KEY")
            savedStateHandle.remove<Nothing>("VARIANT_CHANGED_OFFER_ID")
            savedStateHandle.remove<Nothing>("VARIANT_CHANGED_DURATION")
            savedStateHandle.remove<Nothing>("VARIANT_CHANGED_STARTS_AT")
            savedStateHandle.remove<Nothing>("VARIANT_CHANGED_DEPARTURE")
        }
    }

    /**
     * Only the first four rooms are priced up front. Further rooms are priced one by one by the
     * availability check, and only when none of these is available.
     */
    private fun loadAvailableRooms(basic: OfferBasicUI) {
        launchInCoroutineScope(
            stateFlow = roomsLoadFlow,
            mapError = { errorDetailsProvider.getErrorDetails(it) },
            onError = { },
            onSuccess = { rooms ->
                rooms.rooms.take(4).forEach { loadRoomPrice(it.id, basic.providerCode) }
            },
            getOperationFun = {
                getAvailableRoomsUseCase(
                    GetAvailableRoomsUseCase.Param(
                        offerBasicUI = basic,
                        filterAdults = adultsStateFlow.value,
                        filterKids = kidsAgesStateFlow.value.toTypedArray()
                    )
                )
            }
        )
    }

    /**
     * Product prices depend on the selected room, so every cached product price and the helper's
     * selections are dropped before products reload. This happens only when offer basic data is
     * loaded.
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
     * Three types leave the configurator for the listing. Every other type loads a new offer basic
     * from the alternative variant, and does nothing if no variant has been loaded.
     */
    fun onAlternativeBoxClicked(offerAlternativeType: OfferAlternativeType) {
        val kidsAges = kidsAgesStateFlow.value
        val adults = adultsStateFlow.value
        when (offerAlternativeType) {
            // The listing is narrowed to this offer's hotel, and nothing happens when offer basic
            // data is absent.
            OfferAlternativeType.SameDayDifferentAirport -> {
                basicOperationStateFlow.value.data?.also { basic ->
                    mainNavigationDispatcher.navigateToListing(
                        adults,
                        kidsAges,
                        listingKeyFilters = listOf(
                            ListingKeyFilterInt(
                                key = "hotel",
                                name = basic.hotelName,
                                value = basic.hotelId,
                            )
                        )
                    )
                }
            }

            OfferAlternativeType.SameDayBeforeOrAfter -> {
                // Passing false keeps the dates picker itself on the back stack while everything
                // above it is removed, and the listing opens on top of it.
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
                alternativeVariantsStateFlow.value.data?.also { variant ->
                    launchInCoroutineScope(
                        stateFlow = alternativeBoxFlow,
                        mapError = { errorDetailsProvider.getErrorDetails(it) },
                        onError = { },
                        onSuccess = { },
                        getOperationFun = {
                            getOfferBasicUseCase(
                                GetOfferBasicUseCase.Param(
                                    variant = variant,
                                    alternativeType = offerAlternativeType
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * The previous value is captured before the request. Rooms reload only when the new offer
     * basic is not equal to it, so an unchanged offer keeps its rooms and their cached prices.
     */
    private fun loadOfferBasic() {
        val previousBasic = basicOperationFlow.value.data
        launchInCoroutineScope(
            stateFlow = basicOperationFlow,
            mapError = { errorDetailsProvider.getErrorDetails(it) },
            onError = { },
            onSuccess = { data ->
                if (data != previousBasic) loadAvailableRooms(data)
            },
            getOperationFun = {
                getOfferBasicUseCase(
                    GetOfferBasicUseCase.Param(
                        offerId = offerIdFlow.value,
                        startsAt = startsAtFlow.value,
                        departureCity = departureFlow.value,
                        duration = durationFlow.value,
                        adults = adultsStateFlow.value,
                        kids = kidsAgesStateFlow.value.toTypedArray(),
                        hash = selectedRoomIdStateFlow.value,
                    )
                )
            }
        )
    }

    private fun loadProducts(offerBasic: OfferBasicUI, roomId: String, fromList: Boolean) {
        // Products need the room's loaded price. If the room has none yet, nothing loads and
        // basicFlow keeps its previous state.
        val variant = roomPricesStateFlow.value[roomId]?.data ?: return
        launchInCoroutineScope(
            stateFlow = basicFlow,
            mapError = { errorDetailsProvider.getErrorDetails(it) },
            onError = { },
            onSuccess = {
                offerProductsHelper.addToAll(it)
                (it.luggage.firstOrNull { data -> data.isSelected } ?: it.luggage.firstOrNull())
                    ?.let { luggage -> checkLuggagePrice(luggage, fromList) }
            },
            getOperationFun = {
                getOfferConfiguratorProductsUseCase(
                    GetOfferConfiguratorProductsUseCase.Param(
                        offerBasicUI = offerBasic,
                        adults = adultsStateFlow.value,
                        kids = kidsAgesStateFlow.value.toTypedArray(),
                        price = variant,
                        fromList = fromList,
                    )
                )
            }
        )
    }

    /**
     * A missing price requests nothing. A running request is cancelled first, so a slower earlier
     * schedule cannot overwrite the one for the latest price.
     */
    private fun checkPaymentSchedule(roomPrice: OfferCheckUI?) {
        roomPrice ?: return
        basicOperationStateFlow.value.data?.also { basic ->
            paymentScheduleJob?.cancel()
            paymentScheduleJob = launchInCoroutineScope(
                stateFlow = paymentScheduleFlow,
                mapError = { errorDetailsProvider.getErrorDetails(it) },
                onError = { },
                onSuccess = { },
                getOperationFun = {
                    getPaymentScheduleUseCase(
                        GetPaymentScheduleUseCase.Param(
                            offerBasicUI = basic,
                            adults = adultsStateFlow.value,
                            kids = kidsAgesStateFlow.value.toTypedArray(),
                            price = roomPrice,
                            roomOfferHash = selectedRoomIdStateFlow.value.orEmpty(),
                        )
                    )
                }
            )
        }
    }

    private fun checkPaymentScheduleForSelectedRoom() {
        checkPaymentSchedule(roomPricesStateFlow.value[selectedRoomIdStateFlow.value]?.data)
    }

    private var paymentScheduleJob: Job? = null

    /**
     * Runs after every room price response, success or error, so each reply re-evaluates whether a
     * usable room exists and what to request next.
     */
    private suspend fun checkIfInitialRoomsPricesLoadedAndAnyAvailable(providerCode: String) {
        val selected = selectedRoomIdStateFlow
        val allPrices = roomPricesStateFlow
        // Prices of the first four rooms and of the selected room have to be requested first
        val allOfferCalled = roomsStateFlow.value.data?.rooms?.let { list ->
            buildList<String?> {
                list.take(4).forEach {
                    this.add(it.id)
                }
                // The selected room is required only when it is in the loaded list; rooms outside
                // the list are never priced, and requiring them would keep this check false
                // forever.
                if (roomsStateFlow.value.data?.rooms?.any { it.id == selected.value } == true) {
                    this.add(selected.value)
                }
            }.distinct().all {
                allPrices.value[it] != null
            }
        } ?: false
        val allPriceValues = allPrices.value.values.mapNotNull { it.data }
        val selectedPrice = allPrices.value[selected.value]?.data
        if (allOfferCalled) {
            // The current selection is kept whenever its own price is loaded and available.
            if (selectedPrice != null && !selectedPrice.isUnavailable()) {
                anyAvailableFlow.emit(true)
            } else {
                // Otherwise the first room in list order with an available price becomes the
                // selection, which clears the product caches and reloads products for it.
                if (allPriceValues.any { !it.isUnavailable() }) {
                    roomsStateFlow.value.data?.rooms?.let { rooms ->
                        onRoomSelected(
                            rooms.first {
                                // Comparing with false excludes rooms whose price is missing,
                                // loading or failed, and keeps only those with a loaded, available
                                // price.
                                allPrices.value[it.id]?.data?.isUnavailable() == false
                            }.id
                        )
                    }
                    anyAvailableFlow.emit(true)
                } else {
                    // With nothing available, rooms are priced one at a time. Each reply comes
                    // back here and requests the next unpriced room. For example, with 6 rooms and
                    // the first four unavailable, room 5 is requested, then room 6, and only then
                    // alternatives.
                    val notCheckedRoom = roomsStateFlow.value.data?.rooms?.firstOrNull {
                        it.id !in allPrices.value.keys
                    }
                    if (notCheckedRoom != null) {
                        loadRoomPrice(notCheckedRoom.id, providerCode)
                    } else {
                        // Reached only when every listed room has a price entry and none is
                        // available.
                        checkAlternativeVariants()
                    }
                }
            }
        } else {
            anyAvailableFlow.emit(false)
        }
        // The load transaction ends on the first available room. This method runs after every
        // price, so the isFinished check keeps finish from being called again.
        if (anyAvailableStateFlow.value) {
            if (transaction.isFinished.not()) transaction.finish()
        }
    }

    /**
     * Any existing entry blocks a new request, whether Loading, Success or Error, so a room that
     * failed is not requested again here.
     */
    fun loadRoomPrice(roomId: String, providerCode: String) {
        if (roomPricesFlow.value[roomId] == null)
            viewModelScope.launch {
                // The placeholder is written before the request, so repeated calls for the same
                // room skip it and the readiness check counts the room as requested.
                roomPricesFlow.value[roomId] = OperationState.Loading()
                checkRoomPriceUseCase(
                    CheckOfferPriceUseCase.Param(
                        offerId = offerIdFlow.value,
                        adults = adultsStateFlow.value,
                        kids = kidsAgesStateFlow.value.toTypedArray(),
                        providerCode = providerCode,
                        startsAt = startsAtFlow.value,
                        duration = durationFlow.value,
                        hash = roomId,
                    )
                ).onSuccess { price ->
                    roomPricesFlow.value[roomId] = OperationState.Success(price)
                    // Only the selected room's available price starts the payment schedule and the
                    // alternative provider checks; prices for other rooms are only stored.
                    if (!price.isUnavailable() && selectedRoomIdStateFlow.value == roomId) {
                        checkPaymentScheduleForSelectedRoom()
                        checkAlternativeProviders()
                    }
                }.onError {
                    roomPricesFlow.value[roomId] = OperationState.Error(it)
                }
                // Called after both success and error, so a failing room still moves the
                // sequential walk forward.
                checkIfInitialRoomsPricesLoadedAndAnyAvailable(providerCode)
            }
    }

    /**
     * Only a successful price is cached. A Loading or Error entry for the same summary is
     * requested again, and the result is also passed to offerProductsHelper.
     */
    fun checkLuggagePrice(luggage: OfferConfiguratorProductsUI.Luggage.Item, isTravelProvided: Boolean) {
        if (luggagePricesStateFlow.value[luggage.summary] is OperationState.Success<*>) return
        basicOperationStateFlow.value.data?.also { offerBasic ->
            viewModelScope.launch {
                luggagePricesFlow.value[luggage.summary] = OperationState.Loading()
                getOfferLuggagePriceUseCase(
                    GetOfferLuggagePriceUseCase.Param(
                        luggage = luggage,
                        roomOfferHash = selectedRoomIdStateFlow.value.orEmpty(),
                        adults = adultsStateFlow.value,
                        kids = kidsAgesStateFlow.value.toTypedArray(),
                        offerBasicUI = offerBasic,
                        isProvidedByTravel = isTravelProvided
                    )
                ).onSuccess { data ->
                    luggagePricesFlow.value[luggage.summary] = OperationState.Success(data)
                    offerProductsHelper.addOrUpdate(luggage to data)
                }.onError {
                    luggagePricesFlow.value[luggage.summary] = OperationState.Error(it)
                }
            }
        }
    }

    /**
     * Same caching rule as luggage: only a Success entry skips the request.
     */
    fun getOtherProductPrice(other: OfferConfiguratorProductsUI.Other) {
        if (otherPricesStateFlow.value[other] is OperationState.Success<*>) return
        basicOperationStateFlow.value.data?.also { offerBasic ->
            viewModelScope.launch {
                otherPricesFlow.value[other] = OperationState.Loading()
                getOfferOtherProductPriceUseCase(
                    GetOfferOtherProductPriceUseCase.Param(
                        other = other,
                        adults = adultsStateFlow.value,
                        kids = kidsAgesStateFlow.value.toTypedArray(),
                        offerBasicUI = offerBasic,
                        roomOfferHash = selectedRoomIdStateFlow.value.orEmpty(),
                    )
                ).onSuccess { data ->
                    otherPricesFlow.value[other] = OperationState.Success(data)
                    offerProductsHelper.addOrUpdate(other to data)
                }.onError {
                    otherPricesFlow.value[other] = OperationState.Error(it)
                }
            }
        }
    }

    /**
     * The meal filters come from the first selected meal type and are null when none is selected.
     * On success this chains to the provider check, which then reloads the payment schedule.
     */
    private fun checkAlternativeVariants() {
        basicOperationStateFlow.value.data?.also { offerBasic ->
            launchInCoroutineScope(
                stateFlow = alternativeVariantsFlow,
                mapError = { errorDetailsProvider.getErrorDetails(it) },
                onError = { },
                onSuccess = {
                    checkAlternativeProviders()
                },
                getOperationFun = {
                    checkAlternativeVariantUseCase(
                        CheckAlternativeVariantUseCase.Param(
                            hash = selectedRoomIdStateFlow.value.orEmpty(),
                            adults = adultsStateFlow.value,
                            kids = kidsAgesStateFlow.value.toTypedArray(),
                            offerBasicUI = offerBasic,
                            filterMeal = offerProductsHelper.mealTypesFlow.value.firstOrNull { it.isSelected }?.mealIndex,
                            filterMealType = offerProductsHelper.mealTypesFlow.value.firstOrNull { it.isSelected }?.mealTypeIndex
                        )
                    )
                }
            )
        }
    }

    private fun checkAlternativeProviders() {
        basicOperationStateFlow.value.data?.also { offer ->
            launchInCoroutineScope(
                stateFlow = alternativeProvidersFlow,
                mapError = { errorDetailsProvider.getErrorDetails(it) },
                onError = { },
                onSuccess = {
                    checkPaymentScheduleForSelectedRoom()
                },
                getOperationFun = {
                    checkIfAnyAlternativeProviderAvailableUseCase(
                        CheckIfAnyAlternativeProviderAvailableUseCase.Param(
                            hash = selectedRoomIdStateFlow.value.orEmpty(),
                            offerBasicUI = offer,
                            adults = adultsStateFlow.value,
                            kids = kidsAgesStateFlow.value.toTypedArray()
                        )
                    )
                }
            )
        }
    }

    /**
     * Returns silently unless offer basic data, a selected room present in the room list, and that
     * room's loaded price all exist.
     */
    fun getSnapShot(type: ReservationSnapshotData.ReservationType) {
        val basic = basicOperationStateFlow.value.data ?: return
        val selectedRoom = roomsStateFlow.value.data?.rooms?.firstOrNull { it.id == selectedRoomIdStateFlow.value } ?: return
        val price = roomPricesStateFlow.value[selectedRoomIdStateFlow.value]?.data ?: return
        launchInCoroutineScope(
            stateFlow = snapshotFlow,
            mapError = { errorDetailsProvider.getErrorDetails(it) },
            onError = { },
            onSuccess = { },
            getOperationFun = {
                getReservationSnapshotUseCase(
                    GetReservationSnapshotUseCase.Param(
                        offerBasicUI = basic,
                        price = price,
                        adults = adultsStateFlow.value,
                        offerRoomHash = selectedRoom.id,
                        roomDescriptionUI = selectedRoom,
                        kids = kidsAgesStateFlow.value.toTypedArray(),
                        type = type
                    )
                )
            }
        )
    }

    /**
     * When the room, adults and number of kids match the navigation arguments, the screen closes
     * without a result. Kids are compared by count, not by ages.
     */
    fun continueToReservation() {
        val hash = selectedRoomIdStateFlow.value
        val kidsAges = kidsAgesStateFlow.value
        val adults = adultsStateFlow.value
        if (hash == OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).initialHash && adults == OfferConfiguratorFragmentArgs.fromSavedStateHandle(
                state
            ).adults && kidsAges.size == OfferConfiguratorFragmentArgs.fromSavedStateHandle(state).kidsAges.size
        ) mainNavigationDispatcher.navigateBack() else mainNavigationDispatcher.navigateBackWithResult(
            listOf(
                Pair("OFFER_BASIC_CHANGED", selectedRoomIdStateFlow.value),
                Pair("OFFER_BASIC_OFFER_ID", offerIdFlow.value),
                Pair("OFFER_BASIC_DURATION", basicOperationStateFlow.value.data?.duration),
                Pair("OFFER_BASIC_STARTS_AT", basicOperationStateFlow.value.data?.startsAt),
                Pair("OFFER_BASIC_DEPARTURE", basicOperationStateFlow.value.data?.departure),
                Pair("OFFER_BASIC_ADULTS", adultsStateFlow.value),
                Pair("OFFER_BASIC_KIDS_AGES", kidsAgesStateFlow.value.toTypedArray()),
            )
        )
    }

    /**
     * Errors are only stored in filtersFlow for the UI; nothing else reacts to them.
     */
    private fun loadConfiguratorFilters(offerBasic: OfferBasicUI) {
        launchInCoroutineScope(
            stateFlow = filtersFlow,
            mapError = { errorDetailsProvider.getErrorDetails(it) },
            onError = { },
            onSuccess = { },
            getOperationFun = {
                getOfferConfiguratorFiltersUseCase(
                    GetOfferConfiguratorFiltersUseCase.Param(
                        offerBasicUI = offerBasic,
                        adults = adultsStateFlow.value,
                        kids = kidsAgesStateFlow.value.toTypedArray(),
                    )
                )
            }
        )
    }
}

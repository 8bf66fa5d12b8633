/*
 * Backs the offer details screen: it loads the offer's basic data on creation and exposes it as
 * read-only StateFlows, together with price, opinions, weather, map, ski, trip-tip, legal-info and
 * sharing results, each wrapped in an OperationState. Most loads go through the private
 * launchInCoroutineScope, which writes the block's result into one state flow and runs a success
 * callback once that flow ends as Success. On failure it runs an error callback and, when a retry
 * is given, queues the error with that retry in favoritesState. The trip parameters (offer id,
 * hash, duration, departure, start date, adults, kid ages) start from the fragment arguments and
 * are replaced by handleResult when another screen reports a changed offer or variant.
 * Availability falls back in a chain: a failed alternative-room check starts the
 * alternative-variant check, and a failed variant check starts the alternative-provider check.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.dorsalin.sdk.Dorsalin
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.launchInCoroutineScope
import com.garlaro.android.arch.ui.navigation.FragmentNavigationReturnResultObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.TransactionOptions
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.deeplink.GetOfferDeepLinkDataUseCase
import pl.tallatix.domain.features.offer.ahead.GetAheadOfTripTipsUseCase
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeRoomUseCase
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeVariantUseCase
import pl.tallatix.domain.features.offer.allternative.CheckIfAnyAlternativeProviderAvailableUseCase
import pl.tallatix.domain.features.offer.basic.GetOfferBasicUseCase
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.domain.features.offer.configurator.filters.GetOfferConfiguratorFiltersUseCase
import pl.tallatix.domain.features.offer.legalinfo.GetLegalInfoUseCase
import pl.tallatix.domain.features.offer.map.GetMapUseCase
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsExtendedUseCase
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsListUseCase
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsUseCase
import pl.tallatix.domain.features.offer.share.ShareOfferUseCase
import pl.tallatix.domain.features.offer.ski.GetSkiDetailsUseCase
import pl.tallatix.domain.features.offer.weather.GetAvailableWeatherUseCase
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.offer.ahead.model.AheadOfTripUI
import pl.tallatix.ui.features.offer.legalinfo.model.LegalInfoUI
import pl.tallatix.ui.features.offer.map.model.OfferMapUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.OfferDeepLinkParams
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI
import pl.tallatix.ui.features.offer.opinion.model.toOpinionUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.features.offer.price.model.toOfferCheckUI
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI
import pl.tallatix.ui.features.weather.model.WeatherYearUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferAlternativeType
import pl.tallatix.ui.utils.parseIsoDate
import pl.tallatix.ui.features.common.d

/**
 * Hilt builds it with every use case injected. As a FragmentNavigationReturnResultObserver it
 * receives, through handleResult, the values other screens leave in a SavedStateHandle.
 */
@HiltViewModel
class OfferViewModel @Inject constructor(
    internal val savedStateHandle: SavedStateHandle,
    internal val offerBasicUseCase: GetOfferBasicUseCase,
    private val getOfferOpinionsUseCase: GetOfferOpinionsUseCase,
    private val getOfferOpinionsExtendedUseCase: GetOfferOpinionsExtendedUseCase,
    private val getOfferOpinionsListUseCase: GetOfferOpinionsListUseCase,
    private val getAvailableWeatherUseCase: GetAvailableWeatherUseCase,
    private val getAheadOfTripTipsUseCase: GetAheadOfTripTipsUseCase,
    private val getSkiDetailsUseCase: GetSkiDetailsUseCase,
    private val getMapUseCase: GetMapUseCase,
    internal val checkOfferPriceUseCase: CheckOfferPriceUseCase,
    private val checkAlternativeRoomUseCase: CheckAlternativeRoomUseCase,
    internal val checkAlternativeVariantUseCase: CheckAlternativeVariantUseCase,
    private val checkIfAnyAlternativeProviderAvailableUseCase: CheckIfAnyAlternativeProviderAvailableUseCase,
    private val getOfferConfiguratorFiltersUseCase: GetOfferConfiguratorFiltersUseCase,
    private val getOfferDeepLinkDataUseCase: GetOfferDeepLinkDataUseCase,
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    internal val errorDetailsProvider: ErrorDetailsProvider,
    internal val analytics: WAKAnalytics,
    private val getLegalInfoUseCase: GetLegalInfoUseCase,
    internal val shareOfferUseCase: ShareOfferUseCase,
    internal val productsHelper: OfferProductsHelper,
) : ViewModel(), FragmentNavigationReturnResultObserver {

    // The use cases under the names the view model's helpers read them by.
    internal val offerOpinionsUseCase get() = getOfferOpinionsUseCase
    internal val offerOpinionsExtendedUseCase get() = getOfferOpinionsExtendedUseCase
    internal val offerOpinionsListUseCase get() = getOfferOpinionsListUseCase
    internal val availableWeatherUseCase get() = getAvailableWeatherUseCase
    internal val aheadOfTripTipsUseCase get() = getAheadOfTripTipsUseCase
    internal val skiDetailsUseCase get() = getSkiDetailsUseCase
    internal val mapUseCase get() = getMapUseCase
    internal val configuratorFiltersUseCase get() = getOfferConfiguratorFiltersUseCase
    internal val deepLinkDataUseCase get() = getOfferDeepLinkDataUseCase
    internal val legalInfoUseCase get() = getLegalInfoUseCase
    // Public, unlike the aliases above; it is the same dispatcher the private
    // launchInCoroutineScope hands to the state launcher and the one navigateBack uses.
    val navigationDispatcher get() = mainNavigationDispatcher

    // Holds the load transaction started by the latest loadBasicData call; the success callback of
    // that load finishes it.
    internal var transaction: ITransaction? = null

    // Page counter for the opinions list; reloadOpinions sets it back to 0 before it loads again.
    var opinionsPage = 0

    // Read from the saved state on every access
    private val args: OfferFragmentArgs
        get() = OfferFragmentArgs.fromSavedStateHandle(savedStateHandle)

    // The failed calls with their retries, shown by the screen's error toast.
    internal val favoritesState = mutableListStateFlow<ErrorWithRetryFunction>()
    val favoritesFlow = favoritesState.asStateFlow()

    // The flow holds a Compose MutableState rather than a plain String, so the title is changed by
    // writing the inner state's value. Compose readers of that state recompose, while the flow
    // itself never emits a new value.
    internal val titleState = MutableStateFlow(mutableStateOf(""))
    val titleFlow = titleState.asStateFlow()

    // Read from the fragment arguments once, at construction. When params is null, hash starts
    // empty, adults default to 2, kid ages are an empty list, and duration, departure and start
    // date are null.
    internal val offerIdState = MutableStateFlow(args.id)
    internal val initialHashState = MutableStateFlow(args.params?.hash.orEmpty())
    internal val durationState = MutableStateFlow(args.params?.duration)
    internal val departureState = MutableStateFlow(args.params?.departureId)
    internal val startsAtState = MutableStateFlow(args.params?.startsAt)
    internal val adultsState = MutableStateFlow(args.params?.adults ?: 2)
    val adultsFlow = adultsState.asStateFlow()
    internal val kidsAgesState = MutableStateFlow(args.params?.kidsAges.orEmpty().toList())
    val kidsAgesFlow = kidsAgesState.asStateFlow()

    // Filled by loadBasicData; many entry points below read valueIfAvailable from it and return
    // early while it is not loaded.
    internal val basicState = newOperationStateFlow<OfferBasicUI>()
    val basicFlow = basicState.asStateFlow()

    // Compose state for the screen; no method in this class writes either flag.
    val showBanner = mutableStateOf(false)
    val showDetails = mutableStateOf(false)

    private val legalInfoState = newOperationStateFlow<LegalInfoUI>()
    val legalInfoFlow = legalInfoState.asStateFlow()

    // A non-empty gclId from params wins; otherwise the gclId from deepLinkParams is used,
    // and it may still be null.
    internal val deepLinkPathState =
        MutableStateFlow(
            args.params?.gclId?.takeIf { it.isNotEmpty() } ?: args.deepLinkParams?.gclId,
        )

    private val weatherState = newOperationStateFlow<WeatherYearUI>()
    val weatherFlow = weatherState.asStateFlow()

    internal val opinionsExtendedState = newOperationStateFlow<OpinionExtendedUI>()
    val opinionsExtendedFlow = opinionsExtendedState.asStateFlow()

    // Every filter key starts without a selected value
    private val opinionFiltersState =
        MutableStateFlow(
            SnapshotStateMap<OpinionsBasicUI.OpinionFilters.FilterKey, String?>().apply {
                for (key in OpinionsBasicUI.OpinionFilters.FilterKey.values()) {
                    put(key, null)
                }
            },
        )
    val opinionFiltersFlow = opinionFiltersState.asStateFlow()

    private val aheadTipsState = newOperationStateFlow<AheadOfTripUI>()
    val aheadTipsFlow = aheadTipsState.asStateFlow()

    private val skiDetailsState = newOperationStateFlow<SkiDetailsUI>()
    val skiDetailsFlow = skiDetailsState.asStateFlow()

    private val mapState = newOperationStateFlow<OfferMapUI>()
    val mapFlow = mapState.asStateFlow()

    // Shared by checkPrice and checkAlternativeRoom, so the check that finishes last decides the
    // shown price. openOpinions reads it to decide whether to track the event.
    internal val priceState = newOperationStateFlow<OfferCheckUI>()
    val priceFlow = priceState.asStateFlow()

    private val alternativeVariantState = newOperationStateFlow<OfferConfiguratorVariantUI>()
    val alternativeVariantFlow = alternativeVariantState.asStateFlow()

    // Typed Any; onAlternativeBoxClicked writes the result of selectAlternativeVariant into it.
    internal val alternativeRoomState = newOperationStateFlow<Any>()
    val alternativeRoomFlow = alternativeRoomState.asStateFlow()

    private val anyProviderState = newOperationStateFlow<Boolean>()
    val anyProviderFlow = anyProviderState.asStateFlow()

    // Caches the share text. Once it is Success, shareOffer shares the cached value instead of
    // loading it again.
    internal val shareState = newOperationStateFlow<String>()
    val shareFlow = shareState.asStateFlow()

    // Property initialisers and init blocks run in declaration order, so all state flows above
    // already exist when the first basic load writes to them. The products helper is cleared
    // before that load starts.
    init {
        productsHelper.clear()
        loadBasicData(args.deepLinkParams)
    }

    // Does nothing until basic data is loaded. The success callback is empty and no retry is
    // queued, because null is passed for the retry.
    fun checkAlternativeRoom(hash: String) {
        val basic = basicFlow.value.valueIfAvailable ?: return

        // Writes into priceState, the same state checkPrice fills; when no other room is
        // available either, alternative variants are checked.
        launchInCoroutineScope(
            priceState,
            {},
            { checkAlternativeVariants() },
            null,
        ) {
            // adultsFlow and kidsAgesFlow are read when the block runs, not when the method is
            // called, so a change made in between is picked up. The result is converted with
            // toOfferCheckUI so it fits the price state.
            checkAlternativeRoomUseCase(
                offerIdState.value,
                basic.offerId,
                basic.offerTypeProviderId,
                basic.offerTypeProviderCode,
                basic.offerDepartureDate,
                basic.offerDepartureId,
                basic.offerDepartureDate,
                basic.offerDepartureCateringId,
                basic.mapTransportTypeId,
                basic.offerTypeId,
                basic.offerTypeDuration,
                adultsFlow.value,
                kidsAgesFlow.value,
            ).toOfferCheckUI()
        }
    }

    // The retry is this method itself, so a queued retry repeats the check with whatever basic
    // data is loaded at that time. A failure hands over to checkAlternativeProviders, the last
    // step of the fallback chain.
    fun checkAlternativeVariants() {
        val basic = basicFlow.value.valueIfAvailable ?: return

        // Without an alternative variant, other providers of the same hotel are looked for.
        launchInCoroutineScope(
            alternativeVariantState,
            {},
            { checkAlternativeProviders() },
            { checkAlternativeVariants() },
        ) {
            OfferViewModelCheckAlternativeVariants14(this, basic)()
        }
    }

    // Only the success and error callbacks are passed, both empty, so a failure here leaves just
    // the error in anyProviderState and queues nothing.
    private fun checkAlternativeProviders() {
        val basic = basicFlow.value.valueIfAvailable ?: return

        launchInCoroutineScope(anyProviderState, {}, {}) {
            // The own provider of the offer is excluded, so a true result means at least one other
            // provider is available for the same hotel and party.
            checkIfAnyAlternativeProviderAvailableUseCase(
                hotelId = basic.offerId,
                excludeProviderId = basic.offerTypeProviderId,
                adults = adultsFlow.value,
                ages = kidsAgesFlow.value,
                occupiedAdult = RemoteConfigKeys.isTestUse(),
            )
        }
    }

    // By position, the helpers are the success callback, the error callback and the retry. The
    // retry is queued with the error in favoritesState and captures the same provider code, hash
    // and enter type.
    fun checkPrice(
        providerCode: String,
        hash: String,
        enterType: String,
    ) {
        launchInCoroutineScope(
            priceState,
            { OfferViewModelCheckPrice1(this)() },
            { OfferViewModelCheckPrice2(this)() },
            OfferViewModelCheckPrice3(this, enterType, providerCode, hash)::invoke,
        ) {
            OfferViewModelCheckPrice4(this, providerCode, hash, enterType)()
        }
    }

    // Same pattern as checkPrice: the third helper's invoke is the retry, and it captures the same
    // country, region and city ids.
    fun loadAheadOfTripTips(
        countryId: Int,
        regionId: Int,
        cityId: Int,
    ) {
        launchInCoroutineScope(
            aheadTipsState,
            { OfferViewModelLoadAheadOfTripTips1(this)() },
            { OfferViewModelLoadAheadOfTripTips2(this)() },
            OfferViewModelLoadAheadOfTripTips3(this, countryId, regionId, cityId)::invoke,
        ) {
            OfferViewModelLoadAheadOfTripTips4(this, countryId, regionId, cityId)()
        }
    }

    // Needs no arguments; the retry helper repeats the same load into legalInfoState.
    fun loadLegalInfo() {
        launchInCoroutineScope(
            legalInfoState,
            { OfferViewModelLoadLegalInfo1(this)() },
            { OfferViewModelLoadLegalInfo2(this)() },
            OfferViewModelLoadLegalInfo3(this)::invoke,
        ) {
            OfferViewModelLoadLegalInfo4(this)()
        }
    }

    // The retry captures the same country and coordinates. openMap later reads the loaded value
    // from mapFlow.
    fun loadMap(
        countryId: Int,
        latitude: Double,
        longitude: Double,
    ) {
        launchInCoroutineScope(
            mapState,
            { OfferViewModelLoadMap1(this)() },
            { OfferViewModelLoadMap2(this)() },
            OfferViewModelLoadMap3(this, countryId, latitude, longitude)::invoke,
        ) {
            OfferViewModelLoadMap4(this, countryId, latitude, longitude)()
        }
    }

    // The three helper objects fill the success, error and retry slots by position. The retry one
    // captures the city and region ids.
    fun loadSkiDetails(
        cityId: Int,
        regionId: Int,
    ) {
        launchInCoroutineScope(
            skiDetailsState,
            SkiDetailsNavigationGetter(this),
            SkiDetailsErrorDetailsGetter(this),
            SkiDetailsErrorHandler(this, cityId, regionId),
        ) {
            fetchSkiDetails(this, cityId, regionId)
        }
    }

    // Used at creation with the fragment's deep-link params and again from handleResult with
    // isReload set and no deep-link params.
    internal fun loadBasicData(
        deepLinkParams: OfferDeepLinkParams? = null,
        isReload: Boolean = false,
    ) {
        // Each call replaces the stored transaction with a new one. Only the success callback of
        // the load finishes it.
        transaction =
            Sentry.startTransaction(
                "offer",
                "load",
                TransactionOptions().also { it.d = true },
            )

        // Only the success and error callbacks are passed, so a failed basic load queues no retry
        // in favoritesState. On success, the title is set from the offer name before the
        // transaction is finished.
        launchInCoroutineScope(
            basicState,
            {
                basicFlow.value.valueIfAvailable?.let { titleState.value.value = it.offerName }
                transaction?.finish()
            },
            OfferViewModelLoadBasicData4(this)::invoke,
        ) {
            OfferViewModelLoadBasicData5(this, deepLinkParams, isReload)()
        }
    }

    /**
     * The view model's own form: the success and error callbacks run after the state is set, and
     * a retry, when given, is queued with the error for the screen's error toast.
     */
    private fun <T> launchInCoroutineScope(
        state: MutableStateFlow<OperationState<T>>,
        onSuccess: () -> Unit,
        onError: (ErrorDetails) -> Unit,
        retry: (() -> Unit)? = null,
        block: suspend () -> T,
    ) = state.launchInCoroutineScope(this, { navigationDispatcher }, { errorDetailsProvider }, { errorDetails ->
        onError(errorDetails)
        // Each failure that has a retry appends one entry, so repeated failures accumulate; no
        // method in this class removes them. onSuccess then depends on the state the flow holds
        // when the job completes, not on how the block ended.
        retry?.let { favoritesState.update { errors -> errors.apply { add(ErrorWithRetryFunction(errorDetails, it)) } } }
    }, block).invokeOnCompletion { if (state.value is OperationState.Success) onSuccess() }

    // Each value prefers the OFFER_BASIC key, then the VARIANT_CHANGED key, then the current
    // state. Example: a handle with only VARIANT_CHANGED_KEY "abc" and VARIANT_CHANGED_DURATION 7
    // gives key "abc", duration 7, and every other value taken from the current state. Adults and
    // kid ages have no VARIANT_CHANGED keys.
    override fun handleResult(handle: SavedStateHandle) {
        val key =
            handle.get<String>("OFFER_BASIC_CHANGED")
                ?: handle.get<String>("VARIANT_CHANGED_KEY") ?: ""
        val offerId =
            handle.get<Int>("OFFER_BASIC_OFFER_ID")
                ?: handle.get<Int>("VARIANT_CHANGED_OFFER_ID") ?: offerIdState.value
        val duration =
            handle.get<Int>("OFFER_BASIC_DURATION")
                ?: handle.get<Int>("VARIANT_CHANGED_DURATION") ?: durationState.value
        val departureId =
            handle.get<Int>("OFFER_BASIC_DEPARTURE")
                ?: handle.get<Int>("VARIANT_CHANGED_DEPARTURE")
                ?: departureState.value
        val startsAt =
            handle.get<String>("OFFER_BASIC_STARTS_AT")
                ?: handle.get<String>("VARIANT_CHANGED_STARTS_AT")
                ?: startsAtState.value
        val adults =
            handle.get<Int>("OFFER_BASIC_ADULTS")
                ?: adultsFlow.value
        val kidsAges =
            handle.get<Array<String>>("OFFER_BASIC_KIDS_AGES")?.toList()
                ?: kidsAgesFlow.value

        // An empty key means neither screen reported a change. In that case nothing is reloaded
        // and the handle keeps whatever keys it has.
        if (key.isNotEmpty()) {
            viewModelScope.launch {
                // The products helper is cleared before the new trip parameters are written,
                // matching what init does before the first load.
                productsHelper.clear()

                offerIdState.value = offerId
                initialHashState.value = key
                adultsState.value = adults
                kidsAgesState.value = kidsAges
                durationState.value = duration
                departureState.value = departureId
                startsAtState.value = startsAt
            }

            // Reloads with isReload true and no deep-link params, so deep-link data is not applied
            // again.
            loadBasicData(isReload = true)

            // Every key read above is removed, so a later handleResult call does not apply the
            // same result and reload a second time.
            handle.remove<Any>("OFFER_BASIC_CHANGED")
            handle.remove<Any>("OFFER_BASIC_OFFER_ID")
            handle.remove<Any>("OFFER_BASIC_DURATION")
            handle.remove<Any>("OFFER_BASIC_DEPARTURE")
            handle.remove<Any>("OFFER_BASIC_STARTS_AT")
            handle.remove<Any>("OFFER_BASIC_ADULTS")
            handle.remove<Any>("OFFER_BASIC_KIDS_AGES")
            handle.remove<Any>("VARIANT_CHANGED_KEY")
            handle.remove<Any>("VARIANT_CHANGED_OFFER_ID")
            handle.remove<Any>("VARIANT_CHANGED_DURATION")
            handle.remove<Any>("VARIANT_CHANGED_STARTS_AT")
            handle.remove<Any>("VARIANT_CHANGED_DEPARTURE")
        }
    }

    // Does nothing until basic data is loaded. The tracking event is sent only when a price has
    // been loaded, while the navigation below happens either way.
    fun openOpinions() {
        val basic = basicFlow.value.valueIfAvailable ?: return
        val price = priceFlow.value.valueIfAvailable

        if (price != null) {
            val adults = adultsFlow.value
            val kidsAges = kidsAgesFlow.value

            // Builds one property map by merging an empty map with the device properties, then the
            // basic offer properties, then the price properties.
            val properties =
                WAKTracking.mergeMaps(
                    WAKTracking.mergeMaps(
                        WAKTracking.mergeMaps(hashMapOf(), WAKTracking.deviceProperties()),
                        WAKTracking.basicOfferProperties(basic),
                    ),
                    WAKTracking.priceProperties(price),
                )

            // Example: 2 adults and two kid ages give tour_participants 4 and tour_kids 2. With no
            // kids, tour_kids and tour_kid_birthday are null. The total price is the offer price
            // plus the products helper total, and it is null unless that sum is above 0. The event
            // is tracked under the name "opinion".
            WAKTracking.trackEvent(
                Dorsalin,
                WAKTracking.mergeMaps(
                    properties,
                    mapOf(
                        "tour_participants" to kidsAges.size + adults,
                        "tour_adults" to adults,
                        "tour_kids" to kidsAges.size.takeIf { it > 0 },
                        "tour_kid_birthday" to
                            kidsAges
                                .map {
                                    // Each kid age is turned into epoch milliseconds at UTC
                                    // midnight of its date; a value parsing to 1 June 2015 becomes
                                    // 1433116800000.
                                    it.parseIsoDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                                }.takeIf { it.isNotEmpty() },
                        "tour_total_price_pln" to
                            (price.price + productsHelper.totalPrice)
                                .takeIf { it > 0 },
                        "action" to "Started",
                    ),
                ),
                "opinion",
            )
        }

        // tripDates is always passed empty, and tripTo is the offer type's country id.
        mainNavigationDispatcher.toAddOpinionStepFirst(
            offerId = basic.offerId,
            tripType =
                when {
                    // Ski offers always map to winter-trip whatever offerType is; only
                    // offerType 1 without ski is summer-trip.
                    basic.offerTypeId == 1 && !basic.isOfferSki -> "summer-trip"
                    basic.isOfferSki -> "winter-trip"
                    else -> "round-trip"
                },
            tripDates = "",
            tripTo = basic.offerTypeCountryId,
        )
    }

    // The opinions already shown are read before launching and handed to the loading helper
    // together with the requested page.
    fun loadOpinionsExtended(page: Int) {
        val opinions = opinionsExtendedFlow.value.valueIfAvailable?.basic?.opinions

        launchInCoroutineScope(
            opinionsExtendedState,
            OpinionsExtendedNavigationGetter(this),
            OpinionsExtendedErrorDetailsGetter(this),
            OpinionsExtendedErrorHandler(this, page),
        ) {
            LoadOpinionsExtendedUi(this, page, opinions)()
        }
    }

    fun loadWeatherYear() {
        val basic = basicFlow.value.valueIfAvailable ?: return

        launchInCoroutineScope(
            weatherState,
            LoadWeatherYearNavigation(this),
            LoadWeatherYearErrorProvider(this),
            LoadWeatherYearErrorHandler(this),
        ) {
            fetchWeatherYear(this, basic)
        }
    }

    fun openUrl(url: String) {
        mainNavigationDispatcher.toInAppBrowser(url = url)
    }

    // The page counter is reset even when basic data is missing and no load follows.
    fun reloadOpinions() {
        opinionsPage = 0

        val basic = basicFlow.value.valueIfAvailable ?: return

        viewModelScope.launch {
            loadOpinionsPage(basic.offerId)
        }
    }

    // The first call only loads the share text into shareState through shareOfferText. A later
    // call, once that value is present, shares it directly. Without basic data and without a
    // cached value, nothing happens.
    fun shareOffer() {
        val shareUrl = shareState.value.valueIfAvailable

        if (shareUrl != null) {
            mainNavigationDispatcher.share(shareUrl)
        } else {
            basicFlow.value.valueIfAvailable?.let { basic ->
                launchInCoroutineScope(
                    shareState,
                    shareOfferNavigationProvider,
                    shareOfferErrorDetailsProvider,
                ) {
                    shareOfferText(basic)
                }
            }
        }
    }

    // Does nothing until the map data is loaded. The map data object is changed in place, with
    // hotel name, latitude and longitude taken from the basic data; it falls back to "" and 0.0
    // when basic data is not loaded.
    fun openMap() {
        mapFlow.value.valueIfAvailable?.let {
            mainNavigationDispatcher.toMap(
                mapDataUI =
                    it.mapData.apply {
                        hotelName = basicState.value.valueIfAvailable?.offerName ?: ""
                        latitude = basicState.value.valueIfAvailable?.latitude ?: 0.0
                        longitude = basicState.value.valueIfAvailable?.longitude ?: 0.0
                    },
            )
        }
    }

    fun openGallery(
        initialIndex: Int,
        media: List<MediaUI>,
    ) {
        // The Sentry transaction measures only the navigation call and is finished right after it.
        val span: ISpan = Sentry.startTransaction("offer_gallery", "navigate", TransactionOptions().also { it.d = true })
        mainNavigationDispatcher.toMediaSlides(initialIndex, false, media)
        span.finish()
    }

    // Missing listing price and list index are passed as 0, and a missing deep-link path is passed
    // as an empty string.
    fun openConfigurator() {
        val basic = basicFlow.value.valueIfAvailable ?: return

        mainNavigationDispatcher.toConfigurator(
            offerIdState.value,
            basic,
            basic.hash,
            adultsFlow.value,
            kidsAgesFlow.value,
            args.params?.listingPrice ?: 0,
            args.params?.indexOnList ?: 0,
            deepLinkPathState.value ?: "",
        )
    }

    fun onUrlClicked(url: String) = openUrl(url)

    // A tapped opinion (its id, or empty for the whole box) is reported before the sheet opens.
    fun onOpinionClicked(opinionId: String) {
        analytics.trackDetailedEvent("pdp_click", "pdp_opinions_section", clickTypeValue = "opinion", clickNameValue = opinionId)
    }

    // Runs directly in viewModelScope rather than through the private wrapper, so this class
    // records no OperationState and queues no retry for it.
    fun loadMoreOpinions() {
        viewModelScope.launch { LoadMoreOpinions(this@OfferViewModel)() }
    }

    // Adding an opinion follows the same path as openOpinions, tracking included.
    fun addOpinion() = openOpinions()

    fun navigateBack() = navigationDispatcher.navigateBack()

    // The picked alternative variant replaces the unavailable term.
    fun onAlternativeBoxClicked(type: OfferAlternativeType) {
        // Does nothing until an alternative variant has been loaded. The selection's result goes
        // to alternativeRoomState, and the helper objects fill the success, error and retry slots
        // by position.
        val variant = alternativeVariantFlow.value.valueIfAvailable ?: return

        launchInCoroutineScope(
            alternativeRoomState,
            AlternativeBoxNavigation(this),
            AlternativeBoxErrorProvider(this),
            AlternativeBoxErrorHandler(this),
        ) {
            selectAlternativeVariant(this, variant)
        }
    }
}

package pl.tallatix.ui.features.offer

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorsalin.sdk.Dorsalin
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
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
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.offer.map.model.OfferMapUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.OfferDeepLinkParams
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.parseIsoDate

@HiltViewModel
class OfferViewModel @Inject constructor(
    private val state: SavedStateHandle,
    private val getOfferBasicUseCase: GetOfferBasicUseCase,
    private val getOfferOpinionsUseCase: GetOfferOpinionsUseCase,
    private val getOfferOpinionsExtendedUseCase: GetOfferOpinionsExtendedUseCase,
    private val getOfferOpinionsListUseCase: GetOfferOpinionsListUseCase,
    private val getAvailableWeatherUseCase: GetAvailableWeatherUseCase,
    private val getAheadOfTripTipsUseCase: GetAheadOfTripTipsUseCase,
    private val getSkiDetailsUseCase: GetSkiDetailsUseCase,
    private val getMapUseCase: GetMapUseCase,
    private val checkOfferPriceUseCase: CheckOfferPriceUseCase,
    private val checkAlternativeRoomUseCase: CheckAlternativeRoomUseCase,
    private val checkAlternativeVariantUseCase: CheckAlternativeVariantUseCase,
    private val checkIfAnyAlternativeProviderAvailableUseCase: CheckIfAnyAlternativeProviderAvailableUseCase,
    private val getOfferConfiguratorFiltersUseCase: GetOfferConfiguratorFiltersUseCase,
    private val getOfferDeepLinkDataUseCase: GetOfferDeepLinkDataUseCase,
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
    private val firebaseAnalytics: WAKAnalytics,
    private val getLegalInfoUseCase: GetLegalInfoUseCase,
    private val shareOfferUseCase: ShareOfferUseCase,
    private val offerProductsHelper: OfferProductsHelper,
) : ViewModel(), FragmentNavigationReturnResultObserver {

    // Replaced on every loadBasicData call; both completion callbacks finish it.
    private var transaction: ITransaction? = null

    // Reset to 0 by reloadOpinions.
    var opinionsPage = 0

    // Read from the saved state on every access
    private val args: OfferFragmentArgs
        get() = OfferFragmentArgs.fromSavedStateHandle(state)

    private val favoritesState = mutableListStateFlow()
    val favoritesFlow = favoritesState.asStateFlow()

    // The title is Compose state wrapped in a StateFlow; see loadBasicData for how it is updated.
    private val titleState = MutableStateFlow(mutableStateOf(""))
    val titleFlow = titleState.asStateFlow()

    // These are seeded once from the navigation args; after that they change only in
    // onFragmentNavigationReturnResult.
    private val offerIdState = MutableStateFlow(args.id)
    private val initialHashState = MutableStateFlow(args.params?.hash.orEmpty())
    private val durationState = MutableStateFlow(args.params?.duration)
    private val departureState = MutableStateFlow(args.params?.departureId)
    private val startsAtState = MutableStateFlow(args.params?.startsAt)
    // Two adults are assumed when the args carry no params.
    private val adultsState = MutableStateFlow(args.params?.adults ?: 2)
    val adultsFlow = adultsState.asStateFlow()
    private val kidsAgesState = MutableStateFlow(args.params?.kidsAges.orEmpty().toList())
    val kidsAgesFlow = kidsAgesState.asStateFlow()

    private val basicState = newOperationStateFlow<OfferBasicUI>()
    val basicFlow = basicState.asStateFlow()

    val showBanner = mutableStateOf(false)
    val showDetails = mutableStateOf(false)

    private val legalInfoState = newOperationStateFlow<Any>()
    val legalInfoFlow = legalInfoState.asStateFlow()

    // A non-empty deepLinkPath from params wins; otherwise the gclId from deepLinkParams is used,
    // and it may still be null.
    private val deepLinkPathState =
        MutableStateFlow(
            args.params?.deepLinkPath?.takeIf { it.isNotEmpty() } ?: args.deepLinkParams?.gclId,
        )

    private val weatherState = newOperationStateFlow<Any>()
    val weatherFlow = weatherState.asStateFlow()

    private val opinionsExtendedState = newOperationStateFlow<OpinionExtendedUI>()
    val opinionsExtendedFlow = opinionsExtendedState.asStateFlow()

    // Every filter key starts without a selected value
    private val opinionFiltersState =
        MutableStateFlow(
            SnapshotStateMap<OpinionsBasicUI.OpinionFilters.FilterKey, String?>().apply {
                // FilterKey.values() seeds one entry per key, so every key is present in the map
                // from the start.
                for (key in OpinionsBasicUI.OpinionFilters.FilterKey.values()) {
                    put(key, null)
                }
            },
        )
    val opinionFiltersFlow = opinionFiltersState.asStateFlow()

    private val aheadTipsState = newOperationStateFlow<Any>()
    val aheadTipsFlow = aheadTipsState.asStateFlow()

    private val skiDetailsState = newOperationStateFlow<Any>()
    val skiDetailsFlow = skiDetailsState.asStateFlow()

    private val mapState = newOperationStateFlow<OfferMapUI>()
    val mapFlow = mapState.asStateFlow()

    private val priceState = newOperationStateFlow<OfferCheckUI>()
    val priceFlow = priceState.asStateFlow()

    private val alternativeVariantState = newOperationStateFlow<Any>()
    val alternativeVariantFlow = alternativeVariantState.asStateFlow()

    private val alternativeRoomState = newOperationStateFlow<Any>()
    val alternativeRoomFlow = alternativeRoomState.asStateFlow()

    private val anyProviderState = newOperationStateFlow<Any>()
    val anyProviderFlow = anyProviderState.asStateFlow()

    private val shareState = newOperationStateFlow<String>()
    val shareFlow = shareState.asStateFlow()

    init {
        // Clearing first keeps products from an earlier offer out of totalPrice, which opinion
        // tracking adds to the offer price.
        offerProductsHelper.clear()
        loadBasicData(args.deepLinkParams)
    }

    fun checkAlternativeRoom(hash: String) {
        // Does nothing until the basic offer has loaded.
        val basic = basicFlow.value.valueIfAvailable ?: return

        // Writes into priceState, the same state checkPrice fills, and then rechecks alternative
        // variants.
        launchInCoroutineScope(
            priceState,
            { checkAlternativeVariants() },
            {},
            { checkAlternativeRoom(hash) },
        ) {
            checkAlternativeRoomUseCase(basic.offerId, hash)
        }
    }

    fun checkAlternativeVariants() {
        val basic = basicFlow.value.valueIfAvailable ?: return

        launchInCoroutineScope(
            alternativeVariantState,
            {},
            {},
            { checkAlternativeVariants() },
        ) {
            checkAlternativeVariantUseCase(basic.offerId)
        }
    }

    fun checkPrice(
        hash: String,
        startsAt: String,
        roomCode: String,
    ) {
        launchInCoroutineScope(
            priceState,
            { checkAlternativeVariants() },
            {},
            { checkPrice(hash, startsAt, roomCode) },
        ) {
            checkOfferPriceUseCase(hash, startsAt, roomCode)
        }
    }

    fun loadAheadOfTripTips(
        destinationId: Int,
        transportTypeId: Int,
        duration: Int,
    ) {
        launchInCoroutineScope(
            aheadTipsState,
            {},
            {},
            { loadAheadOfTripTips(destinationId, transportTypeId, duration) },
        ) {
            getAheadOfTripTipsUseCase(destinationId, transportTypeId, duration)
        }
    }

    fun loadLegalInfo() {
        launchInCoroutineScope(
            legalInfoState,
            {},
            {},
            { loadLegalInfo() },
        ) {
            getLegalInfoUseCase()
        }
    }

    fun loadMap(
        offerId: Int,
        latitude: Double,
        longitude: Double,
    ) {
        launchInCoroutineScope(
            mapState,
            {},
            {},
            { loadMap(offerId, latitude, longitude) },
        ) {
            getMapUseCase(offerId, latitude, longitude)
        }
    }

    fun loadSkiDetails(
        offerId: Int,
        destinationId: Int,
    ) {
        launchInCoroutineScope(
            skiDetailsState,
            {},
            {},
            { loadSkiDetails(offerId, destinationId) },
        ) {
            getSkiDetailsUseCase(offerId, destinationId)
        }
    }

    private fun loadBasicData(
        deepLinkParams: OfferDeepLinkParams? = null,
        isReload: Boolean = false,
    ) {
        transaction =
            Sentry.startTransaction(
                "offer",
                "load",
                TransactionOptions().also { it.d = true },
            )

        launchInCoroutineScope(
            basicState,
            {
                // The title goes into the Compose state held by titleState, not into the flow
                // itself, so titleFlow keeps the same object and only Compose readers of the inner
                // state see the change.
                basicFlow.value.valueIfAvailable?.let { titleState.value.value = it.title.orEmpty() }
                transaction?.finish()
            },
            { transaction?.finish() },
            { loadBasicData() },
        ) {
            getOfferBasicUseCase(offerIdState.value, initialHashState.value, deepLinkParams, isReload)
        }
    }

    override fun onFragmentNavigationReturnResult(handle: SavedStateHandle) {
        // An empty key means neither screen reported a change, and the whole result is then
        // ignored.
        val key =
            handle.get<String>("OFFER_BASIC_CHANGED")
                ?: handle.get<String>("VARIANT_CHANGED_KEY") ?: ""
        // Each value prefers the OFFER_BASIC_* entry, then the VARIANT_CHANGED_* entry, then the
        // value already held here.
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
        // Adults and kids ages have no VARIANT_CHANGED_* entry and fall back to the current
        // values.
        val adults =
            handle.get<Int>("OFFER_BASIC_ADULTS")
                ?: adultsFlow.value
        val kidsAges =
            handle.get<Array<String>>("OFFER_BASIC_KIDS_AGES")?.toList()
                ?: kidsAgesFlow.value

        if (key.isNotEmpty()) {
            // viewModelScope runs on Dispatchers.Main.immediate, so when this is called on the
            // main thread these assignments finish before loadBasicData below reads offerIdState
            // and initialHashState.
            viewModelScope.launch {
                offerProductsHelper.clear()

                offerIdState.value = offerId
                // The returned key becomes the hash used by the reload.
                initialHashState.value = key
                adultsState.value = adults
                kidsAgesState.value = kidsAges
                durationState.value = duration
                departureState.value = departureId
                startsAtState.value = startsAt
            }

            loadBasicData(isReload = true)

            // Every result key is removed once applied, so delivering the same handle again does
            // not trigger a second reload.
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

    fun openOpinions() {
        val basic = basicFlow.value.valueIfAvailable ?: return
        val price = priceFlow.value.valueIfAvailable

        // The opinion event is tracked only once a price is loaded; navigation below happens
        // either way.
        if (price != null) {
            val adults = adultsFlow.value
            val kidsAges = kidsAgesFlow.value

            val properties =
                WAKTracking.mergeMaps(
                    WAKTracking.mergeMaps(
                        WAKTracking.mergeMaps(hashMapOf(), WAKTracking.deviceProperties()),
                        WAKTracking.basicOfferProperties(basic),
                    ),
                    WAKTracking.priceProperties(price),
                )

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
                                    // Each ISO date becomes epoch milliseconds at midnight UTC of
                                    // that day.
                                    parseIsoDate(it).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                                }.takeIf { it.isNotEmpty() },
                        "tour_total_price_pln" to
                            ((price.price ?: 0) + offerProductsHelper.totalPrice)
                                .takeIf { it > 0 },
                        "action" to "Started",
                    ),
                ),
                "opinion",
            )
        }

        mainNavigationDispatcher.toAddOpinionStepFirst(
            offerId = basic.offerId,
            tripType =
                when {
                    // Winter offers always map to winter-trip whatever offerType is; only
                    // offerType 1 without winter is summer-trip.
                    basic.offerType == 1 && !basic.isWinter -> "summer-trip"
                    basic.isWinter -> "winter-trip"
                    else -> "round-trip"
                },
            tripDates = "",
            tripTo = basic.destinationId,
        )
    }

    fun loadOpinionsExtended(page: Int) {
        // The opinions already loaded are read before the new call and passed to the use case;
        // this is null on the first load.
        val opinions = opinionsExtendedFlow.value.latestValue?.basic?.opinions

        launchInCoroutineScope(
            opinionsExtendedState,
            {},
            {},
            { loadOpinionsExtended(page) },
        ) {
            getOfferOpinionsExtendedUseCase(page, opinions)
        }
    }

    fun loadWeatherYear() {
        val basic = basicFlow.value.valueIfAvailable ?: return

        launchInCoroutineScope(
            weatherState,
            {},
            {},
            { loadWeatherYear() },
        ) {
            getAvailableWeatherUseCase(basic.offerId)
        }
    }

    fun openUrl(url: String) {
        mainNavigationDispatcher.toInAppBrowser(url = url)
    }

    fun reloadOpinions() {
        // The page is reset even when the basic offer is not loaded yet.
        opinionsPage = 0

        val basic = basicFlow.value.valueIfAvailable ?: return

        viewModelScope.launch {
            getOfferOpinionsUseCase(basic.offerId)
        }
    }

    fun shareOffer() {
        // A share URL fetched earlier is reused; otherwise it is fetched and shared once the call
        // succeeds.
        val shareUrl = shareState.value.valueIfAvailable

        if (shareUrl != null) {
            mainNavigationDispatcher.share(shareUrl)
        } else {
            basicFlow.value.valueIfAvailable?.let { basic ->
                launchInCoroutineScope(
                    shareState,
                    { shareFlow.value.valueIfAvailable?.let { url -> mainNavigationDispatcher.share(url) } },
                    {},
                ) {
                    shareOfferUseCase(basic.offerId, basic.hash)
                }
            }
        }
    }

    fun openMap() {
        mapFlow.value.valueIfAvailable?.let {
            mainNavigationDispatcher.toMap(
                mapDataUI =
                    it.mapData.apply {
                        title = basicState.value.valueIfAvailable?.title ?: ""
                        latitude = basicState.value.valueIfAvailable?.latitude ?: 0.0
                        longitude = basicState.value.valueIfAvailable?.longitude ?: 0.0
                    },
            )
        }
    }

    fun openGallery(
        id: Int,
        images: List<String>,
    ) {
        // The span covers only the navigation call.
        val span: ISpan = Sentry.startTransaction("offer_gallery", "navigate", TransactionOptions().also { it.d = true })
        mainNavigationDispatcher.toMediaSlides(id, false, images)
        span.finish()
    }

    fun openConfigurator() {
        val basic = basicFlow.value.valueIfAvailable ?: return

        mainNavigationDispatcher.toConfigurator(
            offerIdState.value,
            basic,
            basic.hash,
            adultsFlow.value,
            kidsAgesFlow.value,
            args.params?.listingPrice ?: 0,
            args.params?.listingPrice ?: 0,
            deepLinkPathState.value ?: "",
        )
    }
}

package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import pl.tallatix.domain.features.deeplink.GetListingDeepLinkFiltersUseCase
import pl.tallatix.domain.features.deeplink.model.ListingDeepLinkFilters
import pl.tallatix.domain.features.search.filters.GetAvailableFiltersUseCase
import pl.tallatix.domain.features.search.listing.GetOfferListingUseCase
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.offer.listing.filters.model.AvailableFiltersUI
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

/**
 * The offer listing for the search the screen was opened with (its navigation arguments): the
 * geo, party and date selections, the applied key filters and the ones edited in the filter sheet
 * but not applied yet, the available filters, and the listing pages loaded so far.
 */
@HiltViewModel
class OfferListingViewModel @Inject constructor(
    val offerListingUseCase: GetOfferListingUseCase,
    val getAvailableFiltersUseCase: GetAvailableFiltersUseCase,
    val getListingDeepLinkFiltersUseCase: GetListingDeepLinkFiltersUseCase,
    val savedStateHandle: SavedStateHandle,
    val navigationDispatcher: MainNavigationDispatcher,
    val errorDetailsProvider: ErrorDetailsProvider,
    val analytics: WAKAnalytics,
) : ViewModel() {

    enum class LoadOfferType { Direct, Search, Filters }

    private val args = OfferListingFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val offerState = MutableStateFlow<OperationState<OfferListingUI>>(OperationState.New())
    val availableFiltersState = MutableStateFlow<OperationState<AvailableFiltersUI>>(OperationState.New())
    val deepLinkState = MutableStateFlow<OperationState<ListingDeepLinkFilters>>(OperationState.New())
    val errorsWithRetry = MutableStateFlow(mutableStateListOf<ErrorWithRetryFunction>())
    val loadOfferType = MutableStateFlow(LoadOfferType.Direct)

    /** Destination countries, regions and cities, and departure places. */
    val guestFilters = MutableStateFlow(args.destinationCountry.toStateList())
    val tripFilters = MutableStateFlow(args.destinationRegion.toStateList())
    val roomFilters = MutableStateFlow(args.destinationCity.toStateList())
    val childFilters = MutableStateFlow(args.departurePlaces.toStateList())
    val dates = MutableStateFlow(args.tripDate.toList())
    val adults = MutableStateFlow(args.adults)
    val childAges = MutableStateFlow(args.kidsAges.toList())

    /** Applied key filters (transport, catering, sorting...); hotels and round trips. */
    val selectedKeyFilters = MutableStateFlow(args.filters.toStateList())
    val keyFilterOptions = MutableStateFlow(args.other.toStateList())

    /** The filter sheet's selection, applied by [applyFilters]. */
    val pendingFilters = MutableStateFlow(args.filters.toStateList())

    /** Chips taken out of the listing's chip row until the next apply. */
    val offerSelections = MutableStateFlow(mutableStateListOf<ListingKeyFilter>())

    /** Page cursors already merged into the loaded listing. */
    val loadedKeys = mutableListOf<String>()

    init {
        loadAvailableFilters(reload = true)
    }

    fun loadAvailableFilters(reload: Boolean) = launchInCoroutineScope(
        availableFiltersState,
        ListingFilterSourceProvider(this),
        FilterSourceProvider(this),
        AvailableFiltersErrorHandler(this, reload),
    ) {
        LoadAvailableFiltersBlock(this, reload).execute()
    }

    /**
     * Loads the first page (uiState null) or the page after uiState's last one. A refresh drops
     * every listing retry entry, a continued load only the one for its own page.
     */
    fun loadOffers(loadOfferType: LoadOfferType, key: String, uiState: OfferListingUI? = null, refresh: Boolean = false) {
        this.loadOfferType.value = loadOfferType
        errorsWithRetry.value.removeIf(if (refresh) ListingKeyPrefixMatcher else ListingKeyMatcher(uiState))
        launchInCoroutineScope(
            offerState,
            ListingOfferSourceProvider(this),
            OfferSourceProvider(this),
            OffersErrorHandler(this, uiState, loadOfferType, key),
        ) {
            loadOffers4(uiState, loadOfferType, key)
        }
    }

    /** The next page, once the list is scrolled near the end of the loaded ones. */
    fun loadMore() {
        val current = offerState.value.successValue ?: return
        loadOffers(loadOfferType.value, current.formForExclude, current)
    }

    fun loadDeepLinkOffers(startingPath: String, destination: String, deepLinkParams: String, gclid: String?) =
        launchInCoroutineScope(
            deepLinkState,
            DeepLinkListingProvider(this),
            DeepLinkExceptionProvider(this),
            DeepLinkErrorHandler(this, startingPath, destination, deepLinkParams, gclid),
        ) {
            resolveDeepLinkFilters(destination, deepLinkParams, startingPath, gclid)
        }

    fun applyFilters() = ApplyFiltersBlock(this).execute()

    /** Reports the offers shown from pageIndex on as a viewed item list. */
    fun onPageChanged(offers: List<OfferListingUI.OfferListingItemUI>, pageIndex: Int) =
        analytics.logViewItemList(offers, offerState.value.valueIfAvailable?.title, pageIndex, adults.value, childAges.value.size)
}

private fun <T : android.os.Parcelable> Array<T>.toStateList(): SnapshotStateList<T> = mutableStateListOf(*this)

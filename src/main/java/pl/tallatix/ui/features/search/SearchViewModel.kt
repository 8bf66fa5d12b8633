/*
 * Holds the search form's state, seeded from the fragment's navigation arguments, and starts the
 * loads that fill it. Construction reads the arguments, starts the Sentry transaction and builds
 * each state in declaration order. The init block then either starts four loads at once or reads
 * the saved search config first. For every load, launchInCoroutineScope gets the load's own state,
 * two objects built on the view model, an error handler and the body. initialFiltersFlow gets its
 * own copy of the first destination list, so later changes to filtersFlow leave it unchanged.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.search.autcomplete.GetSearchAutocompleteUseCase
import pl.tallatix.domain.features.search.citites.GetSearchCitiesUseCase
import pl.tallatix.domain.features.search.config.GetSearchConfigUseCase
import pl.tallatix.domain.features.search.config.SaveSearchConfigUseCase
import pl.tallatix.domain.features.search.config.model.SearchConfig
import pl.tallatix.domain.features.search.countries.GetSearchCountriesUseCase
import pl.tallatix.domain.features.search.departures.GetSearchDeparturesUseCase
import pl.tallatix.domain.features.search.metadata.GetOfferSearchUseCase
import pl.tallatix.domain.features.search.participants.GetSearchParticipantsUseCase
import pl.tallatix.domain.features.search.regions.GetSearchRegionsUseCase
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.search.destination.SearchHistoryDataStore
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCitiesUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.features.search.model.SearchParticipantsUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

/**
 * The search form: destination tree and autocomplete, departure, dates and travellers. The form's
 * data loads in parallel (each load in its own state) and the last one to succeed closes the
 * "search" transaction. The loaders and their error handlers are the SearchViewModel..., ...Loader
 * and ...ErrorHandler classes of this package.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val navigationDispatcher: MainNavigationDispatcher,
    val errorDetailsProvider: ErrorDetailsProvider,
    val participantsUseCase: GetSearchParticipantsUseCase,
    val departuresUseCase: GetSearchDeparturesUseCase,
    val countriesUseCase: GetSearchCountriesUseCase,
    val regionsUseCase: GetSearchRegionsUseCase,
    val citiesUseCase: GetSearchCitiesUseCase,
    val offerSearchUseCase: GetOfferSearchUseCase,
    val autocompleteUseCase: GetSearchAutocompleteUseCase,
    val searchHistoryDataStore: SearchHistoryDataStore,
    val searchConfigUseCase: GetSearchConfigUseCase,
    val saveSearchConfigUseCase: SaveSearchConfigUseCase,
    val analytics: WAKAnalytics,
) : ViewModel(), FragmentNavigationReturnResultObserver {

    /**
     * Read once from the SavedStateHandle, and every initial value below derives from it. Kotlin
     * runs property initializers in declaration order, so this line has to stay above them.
     */
    private val args = SearchFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Starts when the view model is built, before any load, with name "search" and operation
     * "load". Binding it to the scope makes it the current transaction of the Sentry scope.
     */
    val transaction: ITransaction = Sentry.startTransaction("search", "load", TransactionOptions().apply {
        isBindToScope = true
    })

    override fun onCleared() {
        // The isFinished check leaves alone a transaction that a load has already closed. A
        // transaction that is still open is closed here, so it does not outlive the screen.
        if (transaction.isFinished.not()) transaction.finish()
        super.onCleared()
    }

    // Errors of every load, each with its retry.
    val initialSelectionState = mutableListStateFlow<ErrorWithRetryFunction>()
    /**
     * The screen collects these read-only views; writes go through the ...State fields.
     */
    val errorsFlow = initialSelectionState.asStateFlow()

    // The saved search config, read when the screen opens.
    val pendingState = newOperationStateFlow<SearchConfig?>()
    val pendingFlow = pendingState.asStateFlow()

    val mainDataState = newOperationStateFlow<OfferSearchUI>()
    val mainDataFlow = mainDataState.asStateFlow()
    val participantsState = newOperationStateFlow<SearchParticipantsUI>()
    val participantsFlow = participantsState.asStateFlow()
    val departuresState = newOperationStateFlow<SearchDeparturesUI>()
    val departuresFlow = departuresState.asStateFlow()
    val countriesState = newOperationStateFlow<SearchCountriesUI>()
    val countriesFlow = countriesState.asStateFlow()
    /**
     * regionsState and citiesFlow get no read-only view here. citiesFlow is itself the mutable
     * operation state that loadCitiesFilter passes as its state.
     */
    val regionsState = newOperationStateFlow<SearchRegionsUI>()
    val citiesFlow = newOperationStateFlow<SearchCitiesUI>()
    val autocompleteState = newOperationStateFlow<SearchAutocompleteUI>()
    val autocompleteFlow = autocompleteState.asStateFlow()
    val searchState = newOperationStateFlow<SearchConfig>()
    val searchFlow = searchState.asStateFlow()

    // The chosen destinations (countries, regions, cities and autocomplete picks).
    val filtersFlow = MutableStateFlow<SnapshotStateList<Filter>>(
        mutableStateListOf(*(args.destinationCountry + args.destinationRegion + args.destinationCity), *args.other)
    )
    // The destinations as they were when the screen got them.
    val initialFiltersFlow = MutableStateFlow<SnapshotStateList<Filter>>(mutableStateListOf(*filtersFlow.value.toTypedArray()))
    // Every destination the form knows of, chosen or not, so a removed chip can animate out.
    val selectedFiltersState = MutableStateFlow<SnapshotStateList<Filter>>(mutableStateListOf())
    val selectedFiltersFlow = selectedFiltersState.asStateFlow()

    /**
     * Starts from args.pageType.
     */
    val pageTypeState = MutableStateFlow(args.pageType)
    val pageTypeFlow = pageTypeState.asStateFlow()
    // Adults.
    val destinationState = MutableStateFlow(args.adults)
    val destinationFlow = destinationState.asStateFlow()
    // Children's birth dates, one per child, null until picked.
    val selectedStringsState = MutableStateFlow<SnapshotStateList<String?>>(mutableStateListOf(*args.kidsAges))
    /**
     * Seeded with one entry for each element of args.kidsAges, in order.
     */
    val selectedStringsFlow = selectedStringsState.asStateFlow()
    // Chosen departures, airports or flat transport entries.
    val selectedIdsState = MutableStateFlow<SnapshotStateList<Int>>(mutableStateListOf(*args.departurePlaces.map { it.value }.toTypedArray()))
    /**
     * Chosen departures start as the value of each ListingFilter in args.departurePlaces, so a
     * departure passed in with value 7 starts as 7.
     */
    val selectedIdsFlow = selectedIdsState.asStateFlow()
    /**
     * The first filter with key "transportType" sets the transport type, and any later filter with
     * that key is ignored. A value that is not an Int gives null through the safe cast.
     * keyFiltersState below takes every other filter, so the two states split args.filters between
     * them.
     */
    val transportTypeState = MutableStateFlow(args.filters.firstOrNull { it.key == "transportType" }?.value as? Int)
    val transportTypeFlow = transportTypeState.asStateFlow()
    // Chosen bubbles and other key filters, the transport type excepted.
    val keyFiltersState = MutableStateFlow<SnapshotStateList<ListingKeyFilter>>(
        mutableStateListOf(*args.filters.filter { it.key != "transportType" }.toTypedArray())
    )
    val keyFiltersFlow = keyFiltersState.asStateFlow()
    /**
     * Only the first two entries of args.tripDate are read, as ISO-8601 strings. An empty array
     * leaves both dates null, and a single entry sets only the departure date. LocalDate.parse
     * throws on any other format while the view model is being built.
     */
    val departureDateState = MutableStateFlow(args.tripDate.getOrNull(0)?.let { LocalDate.parse(it) })
    val departureDateFlow = departureDateState.asStateFlow()
    val returnDateState = MutableStateFlow(args.tripDate.getOrNull(1)?.let { LocalDate.parse(it) })
    val returnDateFlow = returnDateState.asStateFlow()

    /**
     * A var, copied from the arguments, that can still change after construction.
     */
    var shouldChangeTransportType = args.shouldChangeTransportType
    // The transport type may be defaulted once the screen has its arguments.
    val initialized = true

    /**
     * Obtained from the history store once, at construction; every collector reads the saved items
     * through it.
     */
    val historyFlow: Flow<List<SearchAutocompleteUI.ItemUI>> = searchHistoryDataStore.getSelectedItems()

    /**
     * Runs after every property initializer above, since Kotlin runs them in declaration order, so
     * every state exists before a load starts.
     */
    init {
        // With skipSearchConfig set, the four loads that need no input start at once. Regions,
        // cities and autocomplete are started by their own calls with a country, region or query.
        if (args.skipSearchConfig) {
            loadSearchMainData()
            loadParticipantsFilter()
            loadDeparturesFilter()
            loadCountriesFilter()
        } else {
            // Otherwise only the saved config is read, into pendingState. This call passes no
            // error handler, and its two getters are function calls rather than objects built on
            // the view model.
            launchInCoroutineScope(pendingState, readSearchConfigNavigationDispatcher(), readSearchConfigErrorDetailsProvider()) {
                readSearchConfig()
            }
        }
    }

    override fun handleResult(savedStateHandle: SavedStateHandle) {
        // Launched in viewModelScope, so the returned result is handled in a coroutine that is
        // cancelled if the view model is cleared.
        viewModelScope.launch { onFragmentNavigationReturnResult(savedStateHandle) }
    }

    /**
     * Each load passes its own state and its own error handler, so results and errors stay
     * separate per load.
     */
    fun loadSearchMainData() = launchInCoroutineScope(
        mainDataState, MainDataNavigationDispatcher(this), MainDataErrorDetailsProvider(this), LoadSearchMainDataError(this)
    ) { loadSearchMainDataOfferSearch(this) }

    fun loadParticipantsFilter() = launchInCoroutineScope(
        participantsState, ParticipantsNavigationDispatcherGetter(this), ParticipantsErrorDetailsProviderGetter(this), ParticipantsErrorHandler(this)
    ) { ParticipantsLoader(this)() }

    fun loadDeparturesFilter() = launchInCoroutineScope(
        departuresState, DeparturesNavigationDispatcherGetter(this), DeparturesErrorDetailsProviderGetter(this), DeparturesErrorHandler(this)
    ) { DeparturesLoader(this)() }

    fun loadCountriesFilter() = launchInCoroutineScope(
        countriesState, CountriesNavigationDispatcherGetter(this), CountriesErrorDetailsProviderGetter(this), CountriesErrorHandler(this)
    ) { fetchCountriesFilter() }

    /**
     * countryId and refresh go to both the error handler and the body, so the handler receives the
     * same request the body made.
     */
    fun loadRegionsFilter(countryId: Int, refresh: Boolean) = launchInCoroutineScope(
        regionsState, RegionsNavigationDispatcherGetter(this), RegionsErrorDetailsProviderGetter(this), RegionsErrorHandler(this, countryId, refresh)
    ) { fetchRegionsFilter(countryId, refresh) }

    /**
     * Writes citiesFlow; countryId, regionId and resetSelection go to both the error handler and
     * the body.
     */
    fun loadCitiesFilter(countryId: Int, regionId: Int, resetSelection: Boolean) = launchInCoroutineScope(
        citiesFlow, SearchViewModelLoadCitiesFilter1(this), SearchViewModelLoadCitiesFilter2(this),
        SearchViewModelLoadCitiesFilter3(this, countryId, regionId, resetSelection)
    ) { fetchCitiesFilter(countryId, regionId, resetSelection) }

    /**
     * The query goes to the error handler as well as to the body.
     */
    fun loadSearchAutocomplete(query: String) = launchInCoroutineScope(
        autocompleteState, AutocompleteNavigationDispatcher(this), AutocompleteErrorDetailsProvider(this), AutocompleteErrorHandler(this, query)
    ) { fetchSearchAutocomplete(query) }

    fun clearAutocomplete() {
        // Inside launch, this is the coroutine scope, so the view model has to be passed as
        // this@SearchViewModel; the same holds for the launches below.
        viewModelScope.launch { SearchViewModelClearAutocomplete1(this@SearchViewModel)() }
    }

    fun addToSearchHistory(suggestion: SearchAutocompleteUI.ItemUI) {
        viewModelScope.launch { SearchViewModelAddToSearchHistory1(this@SearchViewModel, suggestion)() }
    }

    fun onAdultsChange(count: Int) {
        // The count is not checked here, so zero or a negative number reaches emitAdultsChange as
        // given.
        viewModelScope.launch { emitAdultsChange(this@SearchViewModel, count) }
    }

    fun onTransportTypeChange(type: Int?) {
        // A null type is passed through, as the parameter allows.
        viewModelScope.launch { emitTransportTypeChange(type) }
    }

    fun setDates(from: LocalDate?, to: LocalDate?) {
        // Either date may be null, and both are passed together in one call.
        viewModelScope.launch { SearchViewModelSetDates1(this@SearchViewModel, from, to)() }
    }

    /**
     * Saves the form as the search config, then opens the listing with the chosen filters. When
     * saving fails the listing opens all the same.
     */
    fun toListing(
        adults: Int,
        kidsAges: List<String>,
        tripDates: List<String>,
        departurePlaces: List<ListingFilter>,
        filters: List<ListingKeyFilter>,
    ) = launchInCoroutineScope(
        searchState, SearchViewModelToListing1(this), SearchViewModelToListing2(this),
        SearchViewModelToListing3(this, adults, kidsAges, tripDates, departurePlaces, filters)
    ) { SearchViewModelToListing4(this, adults, kidsAges, tripDates, departurePlaces, filters)() }

    /**
     * Opens the listing: the chosen destinations split by level, the rest as given.
     */
    fun dispatchSearch(
        adults: Int,
        kidsAges: List<String>,
        tripDates: List<String>,
        departurePlaces: List<ListingFilter>,
        filters: List<ListingKeyFilter>,
    ) {
        // Takes the destination list as it is at the time of the call. The filtering below builds
        // new lists, so later changes to filtersFlow do not affect this dispatch.
        val destinations = filtersFlow.value
        // The level comes from the parent fields: no parent means a country, a parent without a
        // grandparent means a region, and any grandparent means a city. For example, value 5 with
        // parent 2 and grandparent 1 is sent as a city, while value 5 with parent 2 alone is a
        // region. Key filters go to other, and a Filter of neither type is not passed on.
        navigationDispatcher.toOfferListing(
            adults = adults,
            kidsAges = kidsAges,
            destinationCountries = destinations.filterIsInstance<ListingFilter>().filter { it.parentValue == null },
            destinationRegions = destinations.filterIsInstance<ListingFilter>().filter { it.parentValue != null && it.grandParentValue == null },
            destinationCities = destinations.filterIsInstance<ListingFilter>().filter { it.grandParentValue != null },
            tripDates = tripDates,
            departurePlaces = departurePlaces,
            filters = filters,
            other = destinations.filterIsInstance<ListingKeyFilter>(),
        )
    }
}

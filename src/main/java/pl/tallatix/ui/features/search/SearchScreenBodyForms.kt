/*
 * Maps the names the search form's body uses onto this package's card composables, click-action
 * classes and bottom bar. Each ...Action function builds one action class from the states, scope
 * and analytics the body holds, often in a different argument order. The card wrappers rename
 * their parameters and forward to a same-named card of this package whose parameters have other
 * names; those named arguments are what stop each call from resolving back to its own wrapper. The
 * MutableIntState extension passes the layout coordinates to an OffsetReporter built on that
 * state.
 */
package pl.tallatix.ui.features.search

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import com.garlaro.android.arch.ui.OperationState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.search.destination.DestinationCard
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.features.search.model.SearchParticipantsUI

// The search form's body builds its cards, their actions and its bottom buttons under these
// names; each stands for the card, the action class or the bar it returns.

internal fun MutableIntState.onGloballyPositioned(coordinates: LayoutCoordinates) = OffsetReporter(this)(coordinates)

/**
 * Builds a TransportTypeDefaultEffect on this departures model, with the view model and the
 * transport-type state.
 */
internal fun SearchDeparturesUI.departuresEffect(viewModel: SearchViewModel, transportTypeId: State<Int?>) =
    TransportTypeDefaultEffect(viewModel, this, transportTypeId)

/**
 * Builds a SearchClickAction with its seven values in the order listed here.
 */
internal fun destinationSelectAction(
    scrollState: ScrollState, offsetState: MutableIntState, cardTypeState: MutableState<SearchCardType?>,
    expandedState: MutableState<Boolean>, pageTypeState: State<String>, scope: CoroutineScope, analytics: WAKAnalytics,
) = SearchClickAction(scrollState, offsetState, cardTypeState, expandedState, pageTypeState, scope, analytics)

/**
 * Each of these two functions builds the class one level below its own name.
 * destinationCountriesAction builds LoadRegionsIfMissing, and destinationRegionsAction builds
 * LoadCitiesIfMissing, each from the view model and the countries state.
 */
internal fun destinationCountriesAction(viewModel: SearchViewModel, countriesState: State<OperationState<SearchCountriesUI>>) =
    LoadRegionsIfMissing(viewModel, countriesState)

internal fun destinationRegionsAction(viewModel: SearchViewModel, countriesState: State<OperationState<SearchCountriesUI>>) =
    LoadCitiesIfMissing(viewModel, countriesState)

/**
 * Builds a ClearDestinationAction. The two lists are star-projected, so a list of any element type
 * is accepted.
 */
internal fun destinationRegionAction(
    analytics: WAKAnalytics, destinations: State<SnapshotStateList<*>>, searchList: State<SnapshotStateList<*>>, pageTypeState: State<String>,
) = ClearDestinationAction(analytics, destinations, searchList, pageTypeState)

/**
 * Builds a ToggleDestinationAction from the countries-visible flag, the open-card state, analytics
 * and the page type.
 */
internal fun destinationRemoveAction(
    analytics: WAKAnalytics, countriesVisible: MutableState<Boolean>, cardTypeState: MutableState<SearchCardType?>, pageTypeState: State<String>,
) = ToggleDestinationAction(analytics, countriesVisible, cardTypeState, pageTypeState)

/**
 * Wraps the view model in a SetDatesReference, the type SearchDateCard below takes for its date
 * changes.
 */
internal fun dateSelectedAction(viewModel: SearchViewModel) = SetDatesReference(viewModel)

/**
 * Takes the same seven values as destinationSelectAction. SearchParametersClickLambda takes them
 * as analytics, scope, page type, card type, expanded, scroll and offset. departureCardAction
 * below reorders them the same way for TripFromClickLambda.
 */
internal fun dateClearAction(
    scrollState: ScrollState, offsetState: MutableIntState, cardTypeState: MutableState<SearchCardType?>,
    expandedState: MutableState<Boolean>, pageTypeState: State<String>, scope: CoroutineScope, analytics: WAKAnalytics,
) = SearchParametersClickLambda(analytics, scope, pageTypeState, cardTypeState, expandedState, scrollState, offsetState)

internal fun departureCardAction(
    scrollState: ScrollState, offsetState: MutableIntState, cardTypeState: MutableState<SearchCardType?>,
    expandedState: MutableState<Boolean>, pageTypeState: State<String>, scope: CoroutineScope, analytics: WAKAnalytics,
) = TripFromClickLambda(analytics, scope, pageTypeState, cardTypeState, expandedState, scrollState, offsetState)

/**
 * Builds a DepartureSelectAction, the type SearchDepartureCard below takes for its transport-type
 * clicks.
 */
internal fun departureSelectAction(
    viewModel: SearchViewModel, departuresState: State<OperationState<SearchDeparturesUI>>,
    extraChipSelectedState: MutableState<Boolean>, selectedDepartures: State<SnapshotStateList<Int>>,
) = DepartureSelectAction(viewModel, departuresState, extraChipSelectedState, selectedDepartures)

/**
 * ParametersClickAction takes the children's ages between the open-card state and the expanded
 * flag. The other values follow the click-lambda order.
 */
internal fun participantsAction(
    analytics: WAKAnalytics, scope: CoroutineScope, pageTypeState: State<String>, cardTypeState: MutableState<SearchCardType?>,
    kidsAges: State<SnapshotStateList<String?>>, expandedState: MutableState<Boolean>, scrollState: ScrollState, offsetState: MutableIntState,
) = ParametersClickAction(analytics, scope, pageTypeState, cardTypeState, kidsAges, expandedState, scrollState, offsetState)

/**
 * Builds an AdultsChangeAction on the view model, the type SearchParticipantsCard below takes for
 * participant changes.
 */
internal fun participantsRemoveAction(viewModel: SearchViewModel) = AdultsChangeAction(viewModel)

/**
 * Builds a CardTypeResetAction from the view model and every piece of form state, in the order
 * listed. Most of the lists are star-projected, so their element types are not checked here.
 */
internal fun clearAction(
    viewModel: SearchViewModel, cardTypeState: MutableState<SearchCardType?>, destinations: State<SnapshotStateList<*>>,
    searchList: State<SnapshotStateList<*>>, extraChipSelectedState: MutableState<Boolean>,
    departuresState: State<OperationState<SearchDeparturesUI>>, keyFilters: State<SnapshotStateList<*>>,
    selectedDepartures: State<SnapshotStateList<*>>, kidsAges: State<SnapshotStateList<*>>,
) = CardTypeResetAction(viewModel, cardTypeState, destinations, searchList, extraChipSelectedState, departuresState, keyFilters, selectedDepartures, kidsAges)

/**
 * Builds a SearchFiltersAction from the view model and every search input: adults, children's
 * ages, both dates, departures, transport type, chosen departures and key filters.
 */
internal fun searchAction(
    viewModel: SearchViewModel, expandedState: MutableState<Boolean>, cardTypeState: MutableState<SearchCardType?>,
    adults: State<Int>, kidsAges: State<SnapshotStateList<String?>>, departureDate: State<LocalDate?>, returnDate: State<LocalDate?>,
    departuresState: State<OperationState<SearchDeparturesUI>>, transportTypeState: State<Int?>,
    selectedDepartures: State<SnapshotStateList<Int>>, keyFilters: State<SnapshotStateList<ListingKeyFilter>>,
) = SearchFiltersAction(viewModel, expandedState, cardTypeState, adults, kidsAges, departureDate, returnDate, departuresState, transportTypeState, selectedDepartures, keyFilters)

/**
 * Three parameters are renamed on the way: actionCountryRegions becomes clear,
 * destinationRemoveAction becomes onCountriesExpand and flag becomes expanded.
 */
@Composable
internal fun DestinationCard(
    modifier: Modifier,
    offerSearchUI: OfferSearchUI?,
    countriesState: SearchCountriesUI?,
    cardType: SearchCardType?,
    destinations: SnapshotStateList<Filter>,
    destinationItems: SnapshotStateList<Filter>,
    actionDestinationFilter: () -> Unit,
    actionDestinationSelect: () -> Unit,
    actionWorldCountries: (Int) -> Unit,
    actionWorldRegions: (Int, Int) -> Unit,
    actionCountryRegions: () -> Unit,
    destinationRemoveAction: () -> Unit,
    flag: Boolean,
) {
    // Naming clear, onCountriesExpand and expanded matches only the imported DestinationCard, so
    // this call does not recurse into the wrapper.
    DestinationCard(
        modifier, offerSearchUI, countriesState, cardType, destinations, destinationItems, actionDestinationFilter,
        actionDestinationSelect, actionWorldCountries, actionWorldRegions, clear = actionCountryRegions,
        onCountriesExpand = destinationRemoveAction, expanded = flag,
    )
}

/**
 * dateClearAction becomes the card's onClick, and the departure and return dates become its start
 * and end dates.
 */
@Composable
internal fun SearchDateCard(
    modifier: Modifier,
    offerSearchItem: OfferSearchUI?,
    cardType: SearchCardType?,
    departureDate: LocalDate?,
    returnDate: LocalDate?,
    dateSelectedAction: SetDatesReference,
    dateClearAction: () -> Unit,
) {
    // Naming offerSearch, startDate and the other parameters selects the other SearchDateCard of
    // this package, not this wrapper.
    SearchDateCard(modifier, offerSearch = offerSearchItem, cardType = cardType, startDate = departureDate, endDate = returnDate, onDateChanges = dateSelectedAction, onClick = dateClearAction)
}

/**
 * transportTypeId becomes selectedTypeId, transportList becomes selectedDepartures and
 * departureSelectAction becomes onTransportTypeClick.
 */
@Composable
internal fun SearchDepartureCard(
    modifier: Modifier,
    offerSearchUI: OfferSearchUI?,
    departuresUI: SearchDeparturesUI?,
    cardType: SearchCardType?,
    transportTypeId: Int?,
    transportList: SnapshotStateList<Int>,
    departuresCardAction: () -> Unit,
    departureSelectAction: DepartureSelectAction,
) {
    SearchDepartureCard(modifier, offerSearch = offerSearchUI, departures = departuresUI, cardType = cardType, selectedTypeId = transportTypeId, selectedDepartures = transportList, onClick = departuresCardAction, onTransportTypeClick = departureSelectAction)
}

/**
 * participantsSum becomes count, participantOccupancyUIList becomes kidsAges and
 * participantsRemoveAction becomes onParticipantsChanged.
 */
@Composable
internal fun SearchParticipantsCard(
    modifier: Modifier,
    offerSearchUI: OfferSearchUI?,
    participantsUI: SearchParticipantsUI?,
    cardType: SearchCardType?,
    participantsSum: Int,
    participantOccupancyUIList: SnapshotStateList<String?>,
    participantsAction: ParametersClickAction,
    participantsRemoveAction: AdultsChangeAction,
) {
    SearchParticipantsCard(modifier, offer = offerSearchUI, participants = participantsUI, cardType = cardType, count = participantsSum, kidsAges = participantOccupancyUIList, onClick = participantsAction, onParticipantsChanged = participantsRemoveAction)
}

@Composable
internal fun SearchBottomButtons(
    modifier: Modifier,
    searchUI: OfferSearchUI?,
    searchConfig: OperationState<*>,
    cardType: SearchCardType?,
    isSearchButtonEnabled: Boolean,
    isRendered: Boolean,
    onClear: () -> Unit,
    onBtnClick: () -> Unit,
    isLoading: Boolean,
) {
    // Forwards every value by position in the order it was received, so this order has to match
    // BottomBar's parameters.
    BottomBar(modifier, searchUI, searchConfig, cardType, isSearchButtonEnabled, isRendered, onClear, onBtnClick, isLoading)
}

/**
 * Builds a DestinationsClickAction. The keyboard controller is nullable and is passed on as it is.
 */
internal fun destinationFilterAction(
    analytics: WAKAnalytics, keyboardController: SoftwareKeyboardController?, scope: CoroutineScope, paramsState: State<String>,
    destinationsState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    recentsState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>, states: AppScreenStates,
) = DestinationsClickAction(analytics, keyboardController, scope, paramsState, destinationsState, recentsState, states)

package pl.tallatix.ui.features.search

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.search.destination.DestinationCard
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.features.search.model.SearchParticipantsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKChips
import pl.tallatix.ui.widgets.WAKChipsType
import java.time.LocalDate

/**
 * A composable body for the search screen. It holds no state of its own, and every value comes
 * from the passed State holders, so each read below recomposes the body when they change.
 */
internal class SearchScreenBody(
    private val departuresState: State<OperationState<SearchDeparturesUI>>,
    private val viewModel: SearchViewModel,
    private val transportTypeId: State<Int?>,
    private val focusRequester: FocusRequester,
    private val filtersState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    private val historyListState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    private val destinationFilterState: State<SnapshotStateList<Filter>>,
    private val offerState: State<OperationState<OfferSearchUI>>,
    private val countriesState: State<OperationState<SearchCountriesUI>>,
    private val cardTypeState: MutableState<SearchCardType?>,
    private val destinationItems: State<SnapshotStateList<Filter>>,
    private val analytics: WAKAnalytics,
    private val keyboardController: SoftwareKeyboardController?,
    private val filterState: State<String>,
    private val flagState: MutableState<Boolean>,
    private val departureDateState: State<LocalDate?>,
    private val returnDateState: State<LocalDate?>,
    private val transportFilterState: State<SnapshotStateList<Int>>,
    private val extraChipSelectedState: MutableState<Boolean>,
    private val participantsState: State<OperationState<SearchParticipantsUI>>,
    private val participantCountState: State<Int>,
    private val participantsSelection: State<SnapshotStateList<String?>>,
    private val activeFilters: State<SnapshotStateList<ListingKeyFilter>>,
    private val searchResultState: State<OperationState<*>>,
) : @Composable (PaddingValues, CoroutineScope, AppScreenStates) -> Unit {
    @Composable
    override fun invoke(
        innerPadding: PaddingValues,
        scope: CoroutineScope,
        states: AppScreenStates,
    ) {
        val departuresUState = departuresState.value
        // Copied to a local so the smart cast to Success holds inside the effect.
        if (departuresUState is OperationState.Success) {
            // Keyed on Unit, so a new Success value does not restart the effect while the state
            // stays Success. If the state leaves Success, the effect leaves composition, and it
            // runs again on the next Success.
            LaunchedEffect(Unit) {
                TransportTypeDefaultEffect(
                    viewModel,
                    departuresUState.value,
                    transportTypeId,
                )
            }
        }

        // Restarts every time the bottom sheet changes value. The key is null when the screen has
        // no modal sheet.
        LaunchedEffect(states.modalBottomSheetState?.currentValue) {
            SearchSheetStateSyncEffect(states, focusRequester, historyListState, filtersState)
        }

        // Measured card sizes, passed to the card actions
        val lastDestinationCardHeight = remember { mutableIntStateOf(0) }
        // The heights stay 0 until the first layout pass reports them. An action fired before that
        // works with a height of 0.
        val lastDateCardHeight = remember { mutableIntStateOf(0) }
        val lastDepartureCardHeight = remember { mutableIntStateOf(0) }
        val lastParticipantsCardHeight = remember { mutableIntStateOf(0) }

        // Shared with the card actions, which use it together with the measured heights to scroll
        // the column.
        val scrollState = rememberScrollState()

        Box(Modifier.fillMaxSize()) {
            // The 72 dp bottom padding comes before verticalScroll, so it shrinks the scroll
            // viewport. The cards then stay clear of the bottom strip, where SearchBottomButtons
            // is aligned over the Column.
            Column(
                Modifier
                    .fillMaxSize()
                    .background(WAKColors.themeColor6())
                    .padding(bottom = 72.dp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top
            ) {
                DestinationCard(
                    modifier = Modifier.onGloballyPositioned(OffsetReporter(lastDestinationCardHeight)),
                    ui = offerState.value.valueIfAvailable,
                    countries = countriesState.value.valueIfAvailable,
                    type = cardTypeState.value,
                    destinations = destinationFilterState.value,
                    allDestinations = destinationItems.value,
                    onSearchClick = DestinationsClickAction(
                        analytics,
                        keyboardController,
                        scope,
                        filterState,
                        filtersState,
                        historyListState,
                        states,
                    ),
                    onClick = SearchClickAction(
                        scrollState,
                        lastDestinationCardHeight,
                        cardTypeState,
                        flagState,
                        filterState,
                        scope,
                        analytics,
                    ),
                    loadRegions = LoadRegionsIfMissing(
                        viewModel,
                        countriesState,
                    ),
                    loadCities = LoadCitiesIfMissing(
                        viewModel,
                        countriesState,
                    ),
                    clear = ClearDestinationAction(
                        analytics,
                        destinationFilterState,
                        activeFilters,
                        filterState,
                    ),
                    onCountriesExpand = ToggleDestinationAction(
                        analytics,
                        flagState,
                        cardTypeState,
                        filterState,
                    ),
                    expanded = flagState.value
                )

                SearchDateCard(
                    modifier = Modifier.onGloballyPositioned(OffsetReporter(lastDateCardHeight)),
                    offerSearch = offerState.value.valueIfAvailable,
                    cardType = cardTypeState.value,
                    startDate = departureDateState.value,
                    endDate = returnDateState.value,
                    onDateChanges = SetDatesReference(viewModel),
                    onClick = SearchParametersClickLambda(
                        analytics,
                        scope,
                        filterState,
                        cardTypeState,
                        flagState,
                        scrollState,
                        lastDateCardHeight,
                    ),
                )

                SearchDepartureCard(
                    modifier = Modifier.onGloballyPositioned(OffsetReporter(lastDepartureCardHeight)),
                    offerSearch = offerState.value.valueIfAvailable,
                    departures = departuresState.value
                        .valueIfAvailable,
                    cardType = cardTypeState.value,
                    selectedTypeId = transportTypeId.value,
                    selectedDepartures = transportFilterState.value,
                    onClick = TripFromClickLambda(
                        analytics,
                        scope,
                        filterState,
                        cardTypeState,
                        flagState,
                        scrollState,
                        lastDepartureCardHeight,
                    ),
                    onTransportTypeClick = DepartureSelectAction(
                        viewModel,
                        departuresState,
                        extraChipSelectedState,
                        transportFilterState,
                    ),
                )

                SearchParticipantsCard(
                    modifier = Modifier.onGloballyPositioned(OffsetReporter(lastParticipantsCardHeight)),
                    offer = offerState.value.valueIfAvailable,
                    participants = participantsState.value.valueIfAvailable,
                    cardType = cardTypeState.value,
                    count = participantCountState.value,
                    kidsAges = participantsSelection.value,
                    onClick = ParametersClickAction(
                        analytics,
                        scope,
                        filterState,
                        cardTypeState,
                        participantsSelection,
                        flagState,
                        scrollState,
                        lastParticipantsCardHeight,
                    ),
                    onParticipantsChanged = AdultsChangeAction(viewModel),
                )

                // The chip row gets its own horizontal scroll state and shadows the outer one from
                // here on. The card actions above receive the column's vertical state, so only
                // that state is used to scroll between cards.
                val scrollState = rememberScrollState()
                Row(
                    modifier = Modifier
                        .padding(top = 2.dp, bottom = Paddings.small)
                        .fillMaxWidth()
                        .horizontalScroll(scrollState),
                    horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Arrangement.spacedBy also puts Paddings.small between this spacer and the first
                    // chip. The scrolled content is therefore inset by 2 × Paddings.small at each
                    // end, and the chips can still scroll to the screen edge.
                    Spacer(Modifier.width(Paddings.small))
                    // Two placeholder chips are shown while the offer is loading
                    val bubbles =
                        offerState.value.valueIfAvailable?.bubbles ?: List(2) { null }
                    // While loading, items are null, so each chip shows empty text under a 104 dp
                    // skeleton. The selection test runs twice, for selected and for the clear
                    // icon, and both copies must stay identical.
                    bubbles.forEach { item ->
                        WAKChips(
                            label = item?.name ?: "",
                            modifier = Modifier
                                .skeletonGray100(
                                    Modifier.width(104.dp),
                                    padded = (offerState.value.valueIfAvailable == null),
                                    shape = RoundedCornerShape(16.dp)
                                )
                                .padding(vertical = Paddings.extraSmall)
                                .background(WAKColors.themeColor20(), RoundedCornerShape(16.dp)),
                            type = WAKChipsType.Radio,
                            onClick = ChipSelectAction(analytics, item, activeFilters, filterState)
                                .takeIf { offerState.value.valueIfAvailable != null },
                            enabled = activeFilters.value.any { filter ->
                                item?.type == filter.key && filter.value == item?.value
                            },
                            icon = if (activeFilters.value.any { filter ->
                                    item?.type == filter.key && filter.value == item?.value
                                }
                            ) { { Icon(painterResource(R.drawable.ic_info_clear), contentDescription = null) } } else null
                        )
                    }
                    // The extra chip always follows the bubbles. It stays disabled while the offer
                    // is loading, and extraChipSelectedState alone drives its selected look and
                    // icon.
                    WAKChips(
                        label = stringResource(2131952118),
                        modifier = Modifier
                            .skeletonGray100(
                                padded = (offerState.value.valueIfAvailable == null),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(vertical = Paddings.extraSmall)
                            .background(WAKColors.themeColor20(), RoundedCornerShape(16.dp)),
                        type = WAKChipsType.Radio,
                        onClick = ParticipantsResetAction(
                            viewModel,
                            transportFilterState,
                            extraChipSelectedState,
                            departuresState,
                        ).takeIf { offerState.value.valueIfAvailable != null },
                        enabled = extraChipSelectedState.value,
                        icon = if (extraChipSelectedState.value) { { Icon(painterResource(R.drawable.ic_info_clear), contentDescription = null) } } else null
                    )
                    Spacer(Modifier.width(Paddings.small))
                }
            }

            // Searching is blocked on the participants card until every selection is filled in
            val searchEnabled = cardTypeState.value != SearchCardType.Participants ||
                participantsSelection.value.none { it == null }

            // Whether the current card (or, with no card open, the whole search) differs from the defaults
            val clearEnabled = when (cardTypeState.value) {
                // A chosen destination or date always enables clearing. Otherwise everything is
                // compared with the defaults: the first transport type, no transport or key
                // filters, the extra chip off, no participant selections, and 2 participants.
                null -> if (destinationFilterState.value.isEmpty() &&
                    departureDateState.value == null &&
                    returnDateState.value == null
                ) {
                    // This is null until departures load. A null transportTypeId then still counts
                    // as the default, and any set id counts as changed.
                    val defaultTransportTypeId =
                        departuresState.value.valueIfAvailable?.transportTypeLists?.firstOrNull()?.id
                    !(transportTypeId.value == defaultTransportTypeId &&
                        transportFilterState.value.isEmpty() &&
                        activeFilters.value.isEmpty() &&
                        !extraChipSelectedState.value &&
                        participantsSelection.value.isEmpty() &&
                        participantCountState.value == 2)
                } else {
                    true
                }

                // The destination card's clear also covers the key-filter bubbles and the extra
                // chip, though both are drawn outside the card.
                SearchCardType.Destination -> destinationFilterState.value.isNotEmpty() ||
                    activeFilters.value.isNotEmpty() ||
                    extraChipSelectedState.value

                // Either date alone is enough to enable clearing.
                SearchCardType.Date -> departureDateState.value != null || returnDateState.value != null

                // The transport default is the first transport type from the loaded departures. A
                // differing id or any transport filter enables clearing.
                SearchCardType.Departure -> {
                    val defaultTransportTypeId =
                        departuresState.value.valueIfAvailable?.transportTypeLists?.firstOrNull()?.id
                    transportTypeId.value != defaultTransportTypeId || transportFilterState.value.isNotEmpty()
                }

                // 2 participants with no selection filled in counts as untouched. Any non-null
                // selection enables clearing.
                SearchCardType.Participants -> participantCountState.value != 2 ||
                    participantsSelection.value.any { it != null }
            }

            // Declared after the Column inside the Box, so it is drawn on top of the scrolled
            // cards. The search button reads "choose" while a card is open (flagState).
            BottomBar(
                Modifier.align(Alignment.BottomCenter),
                offerState.value.valueIfAvailable,
                searchResultState.value,
                cardTypeState.value,
                clearEnabled,
                searchEnabled,
                CardTypeResetAction(
                    viewModel,
                    cardTypeState,
                    destinationFilterState,
                    filtersState,
                    extraChipSelectedState,
                    departuresState,
                    activeFilters,
                    transportFilterState,
                    participantsSelection,
                ),
                SearchFiltersAction(
                    viewModel,
                    flagState,
                    cardTypeState,
                    participantCountState,
                    participantsSelection,
                    departureDateState,
                    returnDateState,
                    departuresState,
                    transportTypeId,
                    transportFilterState,
                    activeFilters,
                ),
                flagState.value,
            )
        }
    }
}

/*
 * Shows the offer search form and its bottom action bar. SearchScreen gathers every state flow of
 * the view model into Compose state, keeps the open card and chip flags across recreation, and
 * mirrors the search history into a snapshot list. It also resets the hotel-and-catering chip
 * after departures load, then hands everything to SearchScreenContent with the page type provided
 * as a composition local. BottomBar draws a clear link and a main button whose labels and
 * analytics tags depend on the open card. Each of its clicks is reported to analytics before the
 * caller's callback runs.
 */
package pl.tallatix.ui.features.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.LocalPageType
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize

@Composable
fun SearchScreen (
    viewModel: SearchViewModel = viewModel()
){
    // The parameter is read through this alias from here on; by default viewModel() returns the
    // instance scoped to the current ViewModelStoreOwner, so recomposition reuses it.
    val composeLocalWithVm: SearchViewModel = viewModel

    // Each collected State is handed to the content without being read here, so reading .value
    // stays inside the content and recomposes only what uses it.
    val offerSearch = composeLocalWithVm.mainDataFlow.collectFlowAsState()
    val participantsUI = composeLocalWithVm.participantsFlow.collectFlowAsState()
    val departures = composeLocalWithVm.departuresFlow.collectFlowAsState()
    val countries = composeLocalWithVm.countriesFlow.collectFlowAsState()
    val autocomplete = composeLocalWithVm.autocompleteFlow.collectFlowAsState()
    val searchResult = composeLocalWithVm.searchFlow.collectFlowAsState()
    val errors = composeLocalWithVm.errorsFlow.collectFlowAsState()
    // Plain collectAsState with an empty-list initial value, so the first composition sees no
    // history until the store emits.
    val history by composeLocalWithVm.historyFlow.collectAsState(initial = emptyList())
    val destinations = composeLocalWithVm.filtersFlow.collectFlowAsState()
    val allDestinations = composeLocalWithVm.selectedFiltersFlow.collectFlowAsState()

    // which card of the search form is currently shown
    val cardType = rememberSaveable(init = SearchScreenCardTypeFactory)

    val keyFilters = composeLocalWithVm.keyFiltersFlow.collectFlowAsState()
    val departureDate = composeLocalWithVm.departureDateFlow.collectFlowAsState()
    val returnDate = composeLocalWithVm.returnDateFlow.collectFlowAsState()
    val travelType = composeLocalWithVm.transportTypeFlow.collectFlowAsState()
    val selectedDepartures = composeLocalWithVm.selectedIdsFlow.collectFlowAsState()
    val adults = composeLocalWithVm.destinationFlow.collectFlowAsState()
    val kidsAges = composeLocalWithVm.selectedStringsFlow.collectFlowAsState()
    val pageType = composeLocalWithVm.pageTypeFlow.collectFlowAsState()
    // Saved across recreation, but the departures effect below overwrites it whenever the
    // departures state changes and is not in progress.
    val onlyHotelCatering = rememberSaveable(init = SearchScreenOnlyHotelCateringFactory)
    // Whether a card of the form is open; the search button then reads "choose".
    val expanded = rememberSaveable { mutableStateOf(false) }

    // May be null when no software keyboard controller is available, so anything using it below
    // must allow for that.
    val keyboard        = LocalSoftwareKeyboardController.current
    val analytics: WAKAnalytics = LocalAnalytics.current
    val textFieldValue = rememberTextFieldValue()
    // Remembered so the same requester stays attached to its field across recompositions.
    val focusRequester  = remember { FocusRequester() }
    // The history as stored, and the list the destination sheet shows.
    val historyList = remember { mutableStateOf(mutableStateListOf<SearchAutocompleteUI.ItemUI>()) }
    // This screen creates the list but never writes to it; it is passed to the content as is.
    val searchList = remember { mutableStateOf(mutableStateListOf<SearchAutocompleteUI.ItemUI>()) }
    // Keyed on the emitted list, so it reruns only when a different list arrives. The list is
    // cleared and refilled in place rather than replaced, so anything holding this
    // SnapshotStateList sees the new items. The outer state is never reassigned here.
    LaunchedEffect(history) {
        historyList.value.clear()
        historyList.value.addAll(history)
    }

    // Keyed on the departures' state, so this reruns only when it changes. Once loading has
    // finished, the extra chip is reset to whether the no-departure transport type is chosen. A
    // change to the transport type on its own does not rerun it.
    val loadingState = departures.value
    // Example: a transport list holds a NoDepartureSelect entry with id 7, and the chosen type is
    // 7, so the chip becomes true. It becomes false if the chosen type differs, if no such entry
    // exists, or if valueIfAvailable yields null. The plain let still runs on a null id and
    // returns false.
    LaunchedEffect(loadingState) {
        if (loadingState !is OperationState.InProgress) {
            onlyHotelCatering.value = loadingState.valueIfAvailable?.transportTypeLists
                ?.firstOrNull { it.type == SearchDeparturesUI.Type.NoDepartureSelect }?.id
                .let { it != null && it == travelType.value }
        }
    }

    // BottomBar and other descendants read the page type through LocalPageType.current and use it
    // for their analytics events.
    CompositionLocalProvider(
        LocalPageType provides pageType.value
    ) {
        // Arguments are positional, so their order must match SearchScreenContent's parameter
        // list. The value it returns is invoked at once with the trailing parentheses.
        SearchScreenContent(
            expanded, keyboard, errors, composeLocalWithVm, focusRequester, departureDate, returnDate,
            departures, travelType, selectedDepartures, offerSearch, countries, participantsUI,
            autocomplete, searchResult, cardType, destinations, allDestinations, keyFilters, adults,
            kidsAges, pageType, onlyHotelCatering, searchList, historyList, textFieldValue, analytics,
        )()
    }
}

/**
 * Labels come from searchUI until a card is open. While searchUI is null, both buttons show
 * skeleton placeholders and are disabled.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    searchUI: OfferSearchUI?,
    searchConfig: OperationState<*>,
    cardType: SearchCardType?,
    isSearchButtonEnabled: Boolean,
    isRendered: Boolean = true,
    onClear: () -> Unit,
    onBtnClick: () -> Unit,
    isLoading: Boolean
) {
    // The page type comes from the nearest provider, such as the one SearchScreen sets up, so
    // events sent from here carry that screen's value.
    val analytics: WAKAnalytics = LocalAnalytics.current
    val pageType = LocalPageType.current
    // Only as wide as the screen and as tall as its row, so the form above stays reachable.
    Column (
        modifier = modifier
            .fillMaxWidth()
            .background(WAKColors.themeColor25()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
// Separator
        WAKDivider()
        // SpaceBetween pins the clear link to the start and the main button to the end.
        Row (
            modifier = Modifier.fillMaxWidth(1f).padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ){
            // With no card open, the label falls back to searchUI's clear text. That is null while
            // searchUI is null, and the button then shows an empty string.
            val cancelText = when (cardType) {
                SearchCardType.Date -> stringResource(R.string.wyczysc_wybrana_date)
                SearchCardType.Departure -> stringResource(R.string.remove_selection)
                SearchCardType.Destination -> if (isLoading) stringResource(R.string.remove_selection) else stringResource(R.string.clear)
                SearchCardType.Participants -> stringResource(R.string.remove_participants)
                else -> searchUI?.clearButtonText
            }
            // isLoading only swaps the label to "choose" and, below, the button style. The search
            // in progress (searchConfig) disables the button separately.
            val searchText = if (isLoading) stringResource(R.string.choose) else searchUI?.searchButtonText

            // Sent as the analytics tile text of the clear link. The Destination value follows
            // isLoading the same way its label does, and with no card open the display text itself
            // is sent.
            val action = when (cardType) {
                SearchCardType.Date -> "wyczysc_daty"
                SearchCardType.Departure -> "wyczysc"
                SearchCardType.Destination -> if (isLoading) "wyczysc_wybor" else "wyczysc"
                SearchCardType.Participants -> "usun_uczestnikow"
                else -> searchUI?.clearButtonText
            }

            // Sent as the main button's analytics tile text, matching its "choose" or search
            // label.
            val section = if (isLoading) "wybierz" else "szukaj"

            // The link is enabled only once searchUI is loaded and isSearchButtonEnabled is true.
            // While loading it shows a 72 dp skeleton.
            WAKTextButton(
                text = cancelText ?: "",
                modifier = Modifier
                    .skeletonGray100(
                    loadingModifier = Modifier.width(72.dp).padding(
                        start = Paddings.contentHorizontal),
                        isLoading = searchUI == null),
                buttonSize = WAKTextButtonSize.Big,
                onClick = {
                    val sectionName = when (cardType) {
                        // This when is used as an expression with no else branch, so it must cover
                        // null and every card type. A new card type stops it compiling until it is
                        // mapped here and in the main button's copy.
                        null -> "search:_parameters"
                        SearchCardType.Destination -> "search:_destination"
                        SearchCardType.Date -> "search:_date"
                        SearchCardType.Departure -> "search:_trip_from"
                        SearchCardType.Participants -> "search:_participants"
                    }
                    analytics.trackDetailedEvent(
                        "search_section_click",
                        section = sectionName,
                        tileType = "button_link",
                        tileText = action,
                        destinationId = "",
                        destinationSlug = "",
                        pageType = pageType
                    )
                    onClear()
                },
                enabled = searchUI != null && isSearchButtonEnabled,
                textStyle = WAKTypography.buttonBoldStyle
            )
            // Keeps a fixed gap between the two buttons even when the row is narrow.
            Spacer(modifier = Modifier.width(Paddings.itemSpacing))
            // While isLoading is true the button uses the Primary style and the "choose" label.
            // Otherwise it uses the Reservation style with searchUI's search text, and it shows a
            // 144 dp skeleton while searchUI is null.
            WAKButton(
                text = searchText ?: "",
                modifier = Modifier.padding(end = Paddings.contentHorizontal).skeletonGray100(
                    loadingModifier = Modifier.width(144.dp),
                    isLoading = searchUI == null
                ),
                style = if(isLoading) WAKButtonStyle.Primary else WAKButtonStyle.Reservation,
                size =  WAKButtonSize.Big,
                onClick = {
                    val sectionName = when (cardType) {
                        // Same mapping as the clear link's. This event sends null destination id
                        // and slug, where the clear link sends empty strings.
                        null -> "search:_parameters"
                        SearchCardType.Destination -> "search:_destination"
                        SearchCardType.Date -> "search:_date"
                        SearchCardType.Departure -> "search:_trip_from"
                        SearchCardType.Participants -> "search:_participants"
                    }
                    analytics.trackDetailedEvent(
                        "search_section_click",
                        section = sectionName,
                        tileType = "button_button",
                        tileText = section,
                        destinationId = null,
                        destinationSlug = null,
                        pageType = pageType
                    )

                    onBtnClick() },
                // Disabled while the search is being saved and dispatched.
                enabled = searchUI != null && isRendered && searchConfig !is OperationState.InProgress,
            )
        }


    }
}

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
    val composeLocalWithVm: SearchViewModel = viewModel

    val airportsAndRegions by composeLocalWithVm.airportsAndRegionsFlow.collectFlowAsState()
    val participantsUI   by composeLocalWithVm.participantsFlow.collectFlowAsState()
    val flightAirports   by composeLocalWithVm.flightsFlow.collectFlowAsState()
    val loadingState        by composeLocalWithVm.loadingFlow.collectFlowAsState()
    val externalCountries       by composeLocalWithVm.externalCountriesFlow.collectFlowAsState()
    val departures        by composeLocalWithVm.departuresFlow.collectFlowAsState()
    // Plain collectAsState with an empty-list initial value, so the first composition sees no date
    // ranges until the flow emits.
    val tripDateRanges by composeLocalWithVm.tripDateRanges.collectAsState(initial = emptyList())
    val destinations       by composeLocalWithVm.destinationsFlow.collectFlowAsState()

    // which card of the search form is currently shown
    val cardType by rememberSaveable { mutableStateOf<SearchCardType?>(null) }

    val filters         by composeLocalWithVm.filterUIFlow.collectFlowAsState()
    val countryFilters  by composeLocalWithVm.countryUIFlow.collectFlowAsState()
    val dateRange       by composeLocalWithVm.dateRangeFlow.collectFlowAsState()
    val departureDate   by composeLocalWithVm.departureDateFlow.collectFlowAsState()
    val travelType        by composeLocalWithVm.transportTypeFlow.collectFlowAsState()
    val mealIds         by composeLocalWithVm.mealFlow.collectFlowAsState()
    val queryText     by composeLocalWithVm.queryTextFlow.collectFlowAsState()
    val roomGuests      by composeLocalWithVm.guestCountFlow.collectFlowAsState()
    val transportTypes  by composeLocalWithVm.transportTypesFlow.collectFlowAsState()
    val pageType        by composeLocalWithVm.pageTypeFlow.collectFlowAsState()
    val recentSearches      by composeLocalWithVm.recentSearches.collectFlowAsState()
    // Kept across configuration changes, but overwritten by the effect below every time loading
    // finishes.
    var onlyHotelCatering by rememberSaveable { mutableStateOf(false) }

    val keyboard        = LocalSoftwareKeyboardController.current
    var isTokenLoading by remember { mutableStateOf(false) }
    val analytics: WAKAnalytics = LocalAnalytics.current
    val textFieldValue = rememberTextFieldValue()
    val focusRequester  = remember { FocusRequester() }

    // Keyed on loadingState, so this reruns only when the loading state changes. Once loading has
    // finished, the checkbox is reset to whether any meal ids are selected. A change to mealIds on
    // its own does not rerun it.
    LaunchedEffect(loadingState) {
        if (loadingState !is OperationState.InProgress) {
            onlyHotelCatering = mealIds.isNotEmpty()
        }
    }

    // Makes pageType readable through LocalPageType by everything composed inside, including
    // BottomBar's analytics calls.
    CompositionLocalProvider(
        LocalPageType provides pageType
    ) {
    }
}

/**
 * Footer with a clear link and a search button. While searchUI is null, both are disabled and
 * drawn as gray skeletons with fixed placeholder widths of 72 dp and 144 dp.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    searchUI: OfferSearchUI?,
    searchConfig: OperationState,
    cardType: SearchCardType?,
    isSearchButtonEnabled: Boolean,
    isRendered: Boolean = true,
    onClear: () -> Unit,
    onBtnClick: () -> Unit,
    isLoading: Boolean
) {
    val analytics: WAKAnalytics = LocalAnalytics.current
    val pageType = LocalPageType.current
    Column (
        modifier = modifier
            .fillMaxSize()
            .background(WAKColors.themeColor25()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
// Separator
        WAKDivider()
        Row (
            modifier = Modifier.fillMaxWidth(1f).padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ){
            // Each open card gets its own clear label. With no card open, the text comes from
            // searchUI and can be null, which renders as an empty label.
            val cancelText = when (cardType) {
                SearchCardType.Date -> stringResource(R.string.wyczysc_wybrana_date)
                SearchCardType.TripFrom -> stringResource(R.string.remove_selection)
                SearchCardType.Destination -> if (isLoading) stringResource(R.string.remove_selection) else stringResource(R.string.clear)
                SearchCardType.Participants -> stringResource(R.string.remove_participants)
                else -> searchUI?.clearButtonText
            }
            // isLoading only swaps the label to "choose" and, below, the button style. The spinner
            // is driven separately by searchConfig.
            val searchText = if (isLoading) stringResource(R.string.choose) else searchUI?.searchButtonText

            // Analytics tileText for the clear link. It follows the same branches as cancelText
            // but sends fixed keys instead of localized strings, except the fallback, which reuses
            // searchUI's button text.
            val action = when (cardType) {
                SearchCardType.Date -> "wyczysc_daty"
                SearchCardType.TripFrom -> "wyczysc"
                SearchCardType.Destination -> if (isLoading) "wyczysc_wybor" else "wyczysc"
                SearchCardType.Participants -> "usun_uczestnikow"
                else -> searchUI?.clearButtonText
            }

            // Analytics tileText for the search button, chosen by the same isLoading switch as
            // searchText.
            val section = if (isLoading) "wybierz" else "szukaj"

            WAKTextButton(
                text = cancelText ?: "",
                modifier = Modifier
                    .skeletonGray100(
                    loadingModifier = Modifier.width(72.dp).padding(
                        start = Paddings.contentHorizontal),
                        isLoading = searchUI == null),
                size = WAKTextButtonSize.Big,
                onClick = {
                    val sectionName = when (cardType) {
                        // This when is used as a value and has no else, so a new SearchCardType
                        // fails to compile until a branch is added here and in the search button's
                        // copy.
                        null -> "search:_parameters"
                        SearchCardType.Destination -> "search:_destination"
                        SearchCardType.Date -> "search:_date"
                        SearchCardType.TripFrom -> "search:_trip_from"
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
                style = WAKTypography.buttonLabel()
            )
            Spacer(modifier = Modifier.width(Paddings.itemSpacing))
            // Enabled by isRendered rather than isSearchButtonEnabled, so the search button can
            // stay active while the clear link is disabled.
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
                        // Must stay in step with the clear link's section names so both buttons
                        // report the same section for the same card.
                        null -> "search:_parameters"
                        SearchCardType.Destination -> "search:_destination"
                        SearchCardType.Date -> "search:_date"
                        SearchCardType.TripFrom -> "search:_trip_from"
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
                enabled = searchUI != null && isRendered,
                loading = searchConfig is OperationState.InProgress,
            )
        }


    }
}

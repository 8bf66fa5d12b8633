package pl.tallatix.ui.features.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.garlaro.android.arch.ui.OperationState
import java.time.LocalDate
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.widgets.WAKScreen

/**
 * Holds State objects rather than their values, so reads happen inside composition and changes
 * recompose the right part. The body gets the search-form subset, and the results get the full set
 * of filter and range states.
 */
class SearchScreenContent(
    private val expandedState: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val agesState: State<SnapshotStateList<Int>>,
    private val viewModel: SearchViewModel,
    private val focusRequester: FocusRequester,
    private val departureDateState: State<LocalDate?>,
    private val returnDateState: State<LocalDate?>,
    private val departuresState: State<OperationState<SearchDeparturesUI>>,
    private val transportTypeState: State<Int?>,
    private val selectedTypesState: State<SnapshotStateList<Int>>,
    private val filtersState: State<OperationState<List<FilterGroupUI>>>,
    private val resultState: State<OperationState<List<OfferUI>>>,
    private val nightsState: State<OperationState<IntRange>>,
    private val cateringState: MutableState<OperationState<CateringRange?>>,
    private val dateRangeState: State<OperationState<SearchDatesRangeUI>>,
    private val analytics: WAKAnalytics,
    private val priceState: State<OperationState<PriceRange>>,
    private val transferState: MutableState<OperationState<TransferRange?>>,
    private val durationState: State<OperationState<DurationRange>>,
    private val countryState: State<OperationState<CountryRange>>,
    private val regionState: State<OperationState<RegionRange?>>,
    private val departureCityState: MutableState<OperationState<DepartureCityRange>>,
    private val hotelNameState: State<OperationState<HotelNameRange>>,
    private val starRatingState: State<OperationState<StarRatingRange>>,
    private val boardTypeState: State<OperationState<BoardTypeRange?>>,
    private val travelersState: State<OperationState<TravelersRange>>,
    private val openSearchState: State<OperationState<Boolean?>>,
) {

    // agesState.value is read during composition, so a change to the ages list recomposes this
    // screen with new messages.
    @Composable
    operator fun invoke() = WAKScreen(
        topBarContent = {
            SearchScreenTopBar(
                viewModel = viewModel,
            )
        },
        content = { contentPadding ->
            SearchScreenBody(
                viewModel = viewModel,
                expandedState = expandedState,
                focusRequester = focusRequester,
                departureDateState = departureDateState,
                returnDateState = returnDateState,
                departuresState = departuresState,
                transportTypeState = transportTypeState,
                selectedTypesState = selectedTypesState,
                keyboardController = keyboardController,
            )
        },
        compactToolbar = remember(expandedState, keyboardController) {
            // Keyed on both arguments, so one action instance is kept across recompositions. A new
            // one is built only when the expanded state or the keyboard controller changes.
            SearchScreenClearAction(expandedState, keyboardController)
        },
        messages = agesState.value,
        resultsContent = { contentPadding, enabled, onToggle ->
            SearchScreenResults(
                filtersState = filtersState,
                viewModel = viewModel,
                resultState = resultState,
                focusRequester = focusRequester,
                returnDateState = returnDateState,
                departureDateState = departureDateState,
                nightsState = nightsState,
                transportTypeState = transportTypeState,
                cateringState = cateringState,
                dateRangeState = dateRangeState,
                analytics = analytics,
                keyboardController = keyboardController,
                priceState = priceState,
                transferState = transferState,
                durationState = durationState,
                countryState = countryState,
                regionState = regionState,
                departureCityState = departureCityState,
                hotelNameState = hotelNameState,
                starRatingState = starRatingState,
                boardTypeState = boardTypeState,
                travelersState = travelersState,
                openSearchState = openSearchState,
            )
        },
    )
}

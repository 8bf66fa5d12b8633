/*
 * Builds the search screen by passing the constructor's State holders into WAKScreen. The content
 * lambda constructs a SearchScreenBody on each composition and calls it with the padding, scope
 * and screen states it receives. The sheet content depends on the bottom-sheet state that the
 * content publishes through a SideEffect. So the sheet shows nothing until the content has
 * composed at least once. Sheet value changes are checked by a SearchSheetStateLambda built on the
 * text field state and keyboard controller.
 */
package pl.tallatix.ui.features.search

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import java.time.LocalDate
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.features.search.model.SearchParticipantsUI
import pl.tallatix.ui.widgets.WAKScreen

/**
 * Holds State objects rather than their values, so reads happen inside composition and changes
 * recompose the right part. The body gets the search form, the bottom bar its buttons and the
 * sheet the destination search.
 */
class SearchScreenContent(
    private val expandedState: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val errorsState: State<SnapshotStateList<ErrorWithRetryFunction>>,
    private val viewModel: SearchViewModel,
    private val focusRequester: FocusRequester,
    private val departureDateState: State<LocalDate?>,
    private val returnDateState: State<LocalDate?>,
    private val departuresState: State<OperationState<SearchDeparturesUI>>,
    private val transportTypeState: State<Int?>,
    private val selectedTypesState: State<SnapshotStateList<Int>>,
    private val offerState: State<OperationState<OfferSearchUI>>,
    private val countriesState: State<OperationState<SearchCountriesUI>>,
    private val participantsState: State<OperationState<SearchParticipantsUI>>,
    private val autocompleteState: State<OperationState<SearchAutocompleteUI>>,
    private val searchResultState: State<OperationState<*>>,
    private val cardTypeState: MutableState<SearchCardType?>,
    private val destinationsState: State<SnapshotStateList<Filter>>,
    private val allDestinationsState: State<SnapshotStateList<Filter>>,
    private val keyFiltersState: State<SnapshotStateList<ListingKeyFilter>>,
    private val adultsState: State<Int>,
    private val kidsAgesState: State<SnapshotStateList<String?>>,
    private val pageTypeState: State<String>,
    private val extraChipSelectedState: MutableState<Boolean>,
    private val searchListState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    private val historyListState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    private val textFieldState: MutableState<TextFieldValue>,
    private val analytics: WAKAnalytics,
) {

    // errorsState.value is read during composition, so a new error recomposes this screen with
    // its message.
    @Composable
    operator fun invoke() {
        // The sheet's state lives in the screen's AppScreenStates, which only the content receives.
        val sheetState = remember { mutableStateOf<ModalBottomSheetState?>(null) }
        // sheetState starts as null, so the first sheet pass renders nothing. After the content
        // composes, its SideEffect writes states.modalBottomSheetState into this MutableState.
        // That write recomposes sheetContent, which now has a sheet state to pass on. The
        // SideEffect runs after every successful content composition, so the stored value follows
        // whatever state object WAKScreen currently supplies.
        WAKScreen(
            sheetContent = { scope ->
                sheetState.value?.let {
                    // Receives the sheet scope and the non-null sheet state captured by let. Its
                    // other inputs are State holders that SearchScreenBody also gets: viewModel,
                    // focusRequester, searchListState, historyListState, countriesState,
                    // destinationsState and keyboardController. Because both read the same objects
                    // rather than copies of their values, a change made in one place is seen in
                    // the other on its next recomposition. Only textFieldState and
                    // autocompleteState go to the sheet alone.
                    SearchContentLambda(
                        viewModel, textFieldState, focusRequester, searchListState, historyListState,
                        autocompleteState, countriesState, destinationsState, keyboardController, scope, it
                    )
                }
            },
            confirmValueChange = remember(textFieldState, keyboardController) {
                // Keyed on both arguments, so one handler instance is kept across recompositions.
                SearchSheetStateLambda(textFieldState, keyboardController)
            },
            list = errorsState.value,
            content = { contentPadding, scope, states ->
                SideEffect { sheetState.value = states.modalBottomSheetState }
                SearchScreenBody(
                    departuresState, viewModel, transportTypeState, focusRequester, searchListState,
                    historyListState, destinationsState, offerState, countriesState, cardTypeState,
                    allDestinationsState, analytics, keyboardController, pageTypeState, expandedState,
                    departureDateState, returnDateState, selectedTypesState, extraChipSelectedState,
                    participantsState, adultsState, kidsAgesState, keyFiltersState, searchResultState,
                )(contentPadding, scope, states)
            },
        )
    }
}

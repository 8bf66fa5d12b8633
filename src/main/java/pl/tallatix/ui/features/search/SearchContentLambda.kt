package pl.tallatix.ui.features.search

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI

/**
 * Hands the bottom sheet its data and callbacks, all built from the states passed in.
 */
@Composable
fun SearchContentLambda(
    viewModel: SearchViewModel,
    textFieldState: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
    searchListState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    historyListState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    autocompleteState: State<OperationState<SearchAutocompleteUI>>,
    countriesState: State<OperationState<SearchCountriesUI>>,
    cityListState: State<List<SearchCityUI.CityItem>>,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    // successValue is read on every recomposition, so the sheet follows the latest operation
    // results.
    val args = autocompleteState.value.successValue
    val countries = countriesState.value.successValue
    val history = historyListState.value

    SearchNameBottomSheet(
        args, countries, history, cityListState.value,
        onActionDoneClick = SearchCountriesAction(viewModel, countriesState),
        onCountryClick = SearchCountriesChangeAction(viewModel, countriesState),
        onAdultsChanged = SearchAdultsChangeAction(viewModel),
        onCloseClick = SearchCloseSheetAction(
            keyboardController,
            focusRequester,
            scope,
            modalBottomSheetState
        ),
        onItemClick = viewModel::addToSearchHistory,
        textFieldState = textFieldState,
        focusRequester = focusRequester,
        onRestore = remember(searchListState, historyListState) {
            {
                // The search list is cleared first so it ends up an exact copy of the history, not
                // the history appended to old results. The lambda is remembered per state holder
                // and reads value only when called.
                searchListState.value.clear()
                searchListState.value
                    .addAll(historyListState.value)
            }
        }
    )
}

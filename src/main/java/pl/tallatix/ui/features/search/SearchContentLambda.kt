/*
 * Builds the search-name bottom sheet from the view model's state holders. It reads the current
 * autocomplete and country results and the destination and search lists. It wires text input,
 * closing, history saving and region and city loading back to the view model and the sheet.
 * Because the State values are read here, this composable recomposes when any of them changes.
 */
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
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI

@Composable
fun SearchContentLambda(
    viewModel: SearchViewModel,
    textFieldState: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
    searchListState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    historyListState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    autocompleteState: State<OperationState<SearchAutocompleteUI>>,
    countriesState: State<OperationState<SearchCountriesUI>>,
    destinationsState: State<SnapshotStateList<Filter>>,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    val args = autocompleteState.value.successValue
    val countries = countriesState.value.successValue
    val history = searchListState.value

    // Closing hides the keyboard at once, but the sheet's hide is a suspend animation, so it runs
    // in the given scope. The remembered save lambda stays the same instance while both State
    // holders are unchanged.
    SearchNameBottomSheet(
        args, countries, destinationsState.value, history,
        loadRegions = LoadRegionsIfMissing(viewModel, countriesState),
        loadCities = LoadCitiesIfMissing(viewModel, countriesState),
        // The server completes three or more characters; a shorter query shows the hint.
        onTextInputChanged = { if (it.length >= 3) viewModel.loadSearchAutocomplete(it) else viewModel.clearAutocomplete() },
        onClose = {
            keyboardController?.hide()
            scope.launch { modalBottomSheetState.hide() }
        },
        saveToHistory = viewModel::addToSearchHistory,
        search = textFieldState,
        focusRequester = focusRequester,
        onSaveClick = remember(searchListState, historyListState) {
            {
                // Clearing before addAll makes the search list an exact copy of the history: with
                // search [a, b] and history [c], the result is [c], not [a, b, c].
                searchListState.value.clear()
                searchListState.value
                    .addAll(historyListState.value)
            }
        }
    )
}

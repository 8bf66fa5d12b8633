package pl.tallatix.ui.features.search

import androidx.compose.runtime.State
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.focus.FocusRequester
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

fun SearchSheetStateSyncEffect(
    modalBottomSheetState: AppScreenStates,
    focusRequester: FocusRequester,
    historyListState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    searchListState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>
) = Unit.also {
    // A null sheet state falls through to else and changes nothing.
    when (modalBottomSheetState.modalBottomSheetState?.currentValue) {
        ModalBottomSheetValue.Hidden -> {
            // restore history on modal hide
            searchListState.value.apply {
                // The copy runs from the history into the search list.
                // Clearing first stops entries being doubled on each hide.
                clear()
                addAll(historyListState.value)
            }
        }
        ModalBottomSheetValue.Expanded -> {
            // Focus is requested on every call made while the sheet stays expanded.
            focusRequester.requestFocus()
        }
        else -> Unit
    }
}

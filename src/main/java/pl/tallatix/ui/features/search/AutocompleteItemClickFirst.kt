package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI

/**
 * Forwards the captured item, check state, selection list and callbacks to handleItemClick. Values
 * are fixed at construction, so a changed checkState needs a new instance.
 */
private class AutocompleteItemClickFirst(
    private val item: SearchAutocompleteUI.ItemUI,
    private val checkState: ToggleableState,
    private val selectedList: SnapshotStateList<Any>,
    private val countries: SearchCountriesUI,
    private val onSelect: (String) -> Unit,
    private val onClear: (String) -> Unit,
    private val onConfirm: (SearchAutocompleteUI.ItemUI, String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        handleItemClick(
            item,
            checkState,
            selectedList,
            countries,
            onSelect,
            onClear,
            onConfirm
        )
    }
}

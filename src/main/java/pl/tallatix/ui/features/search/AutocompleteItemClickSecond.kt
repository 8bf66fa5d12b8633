package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI

private class AutocompleteItemClickSecond(
    private val item: SearchAutocompleteUI.ItemUI,
    private val checkState: ToggleableState,
    private val selectedList: SnapshotStateList<Any>,
    private val countries: SearchCountriesUI,
    private val onSelect: (String) -> Unit,
    private val onClear: (String) -> Unit,
    private val onConfirm: (SearchAutocompleteUI.ItemUI, String) -> Unit
) : Function0<Unit> {
    /**
     * Every invocation passes the checkState captured at construction to handleItemClick. A
     * retained instance keeps acting on the old state after the item toggles.
     */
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

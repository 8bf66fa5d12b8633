/*
 * Captures an autocomplete item, its toggle state, the shared selection list, optional countries
 * and three callbacks, then exposes them as a parameterless function whose invoke hands every
 * value in order to handleItemClick.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI

/**
 * Fields are read only at invoke time but never reassigned, so a changed checkState needs a new
 * instance.
 */
internal class AutocompleteItemClickSecond(
    private val item: SearchAutocompleteUI.ItemUI,
    private val checkState: ToggleableState,
    private val selectedList: SnapshotStateList<Filter>,
    private val countries: SearchCountriesUI?,
    private val onSelect: (SearchAutocompleteUI.ItemUI) -> Unit,
    private val onClear: (Int) -> Unit,
    private val onConfirm: (Int, Int) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The list is passed by reference, so edits made through it show up wherever the list is
        // read.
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

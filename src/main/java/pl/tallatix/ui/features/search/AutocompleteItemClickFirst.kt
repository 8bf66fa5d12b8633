/*
 * Wraps one autocomplete item click as a no-argument function: the constructor captures the item,
 * its check state, the shared selection list, optional countries and three callbacks, and invoke
 * passes them all unchanged to handleItemClick.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI

/**
 * Every field is fixed at construction, so checkState is the value from the moment this object was
 * built.
 */
internal class AutocompleteItemClickFirst(
    private val item: SearchAutocompleteUI.ItemUI,
    private val checkState: ToggleableState,
    private val selectedList: SnapshotStateList<Filter>,
    private val countries: SearchCountriesUI?,
    private val onSelect: (SearchAutocompleteUI.ItemUI) -> Unit,
    private val onClear: (Int) -> Unit,
    private val onConfirm: (Int, Int) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // selectedList is the same SnapshotStateList instance, so changes made through it reach
        // its Compose readers.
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

package pl.tallatix.ui.features.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI

// Restarts AutocompleteResults with the captured arguments on recomposition
private class AutocompleteResultsContent(
    private val autocomplete: SearchAutocompleteUI,
    private val countries: SearchCountriesUI,
    private val selectedList: SnapshotStateList<Any>,
    private val onSelect: (String) -> Unit,
    private val onToggle: (SearchAutocompleteUI.ItemUI, String) -> Unit,
    private val onClear: (String) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The flags passed in by the composer are ignored. The flags captured when this restart block
     * was created are reused instead.
     */
    override fun invoke(
        composer: Composer,
        ignoredChanged: Int
    ) {
        // Setting bit 0 of changed forces the restarted AutocompleteResults to run its body
        // instead of skipping.
        AutocompleteResults(
            autocomplete,
            countries,
            selectedList,
            onSelect,
            onToggle,
            onClear,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}

/*
 * Stores the autocomplete data, optional countries, the shared selection list and three callbacks
 * so that invoke can call AutocompleteResults again with exactly those values.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI

// Restarts AutocompleteResults with the captured arguments on recomposition
private class AutocompleteResultsContent(
    private val autocomplete: SearchAutocompleteUI?,
    private val countries: SearchCountriesUI?,
    private val selectedList: SnapshotStateList<Filter>,
    private val onSelect: (Int) -> Unit,
    private val onToggle: (Int, Int) -> Unit,
    private val onClear: (SearchAutocompleteUI.ItemUI) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A null autocomplete or countries is passed on as it is, and the three callbacks are
        // forwarded without wrapping.
        AutocompleteResults(
            autocomplete,
            countries,
            selectedList,
            onSelect,
            onToggle,
            onClear
        )
    }
}

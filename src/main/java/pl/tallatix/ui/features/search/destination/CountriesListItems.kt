package pl.tallatix.ui.features.search.destination

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import pl.tallatix.ui.features.search.model.SearchCountriesUI

/**
 * Builds lazy list content with one sticky header per letter, followed by that letter's countries.
 * Groups appear in the map's iteration order.
 */
internal class CountriesListItems(
    private val groupedItems: Map<Char, List<SearchCountriesUI.Country>>?,
    private val selectedCountries: SnapshotStateList<String>,
    private val searchUi: SearchCountriesUI,
    private val onCountryClick: (String) -> Unit,
    private val onSelectionChanged: (String, Boolean) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * stickyHeader requires opting in to ExperimentalFoundationApi.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(
        scope: LazyListScope,
    ) {
        // A null map produces no headers and no rows.
        groupedItems.orEmpty().forEach { (letter, items) ->
            scope.stickyHeader {
                CountryHeaderContent(
                    letter
                )
            }
            scope.items(
                count = items.size,
            ) { index ->
                val country = items[index]
                // onToggle passes whether the code was selected before the tap, not the new value.
                // A row is enabled only if its code is in searchUi.selectable, whatever its
                // selection. The last row of each group has no divider.
                CountryRow(
                    spacing = 56f,
                    title = country.name,
                    state = if (selectedCountries.contains(country.code)) ToggleableState.On else ToggleableState.Off,
                    code = country.code,
                    onClick = { onCountryClick(country.code) },
                    enabled = searchUi.selectable.contains(country.code),
                    checked = selectedCountries.contains(country.code),
                    onToggle = { onSelectionChanged(country.code, selectedCountries.contains(country.code)) },
                    showDivider = index < items.size - 1,
                    subtitle = country.description,
                )
            }
        }
    }
}

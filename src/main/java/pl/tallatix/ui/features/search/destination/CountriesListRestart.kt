package pl.tallatix.ui.features.search.destination

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.SearchCountriesUI

internal class CountriesListRestart(
    private val searchUi: SearchCountriesUI,
    private val selectedCountries: SnapshotStateList<String>,
    private val onCountryClick: (String) -> Unit,
    private val onSelectionChanged: (String, Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CountriesList(
            searchUi = searchUi,
            selectedCountries = selectedCountries,
            onCountryClick = onCountryClick,
            onSelectionChanged = onSelectionChanged
        )
    }
}

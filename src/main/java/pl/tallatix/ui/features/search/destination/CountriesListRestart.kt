/*
 * Adapts CountriesList to a composable lambda by holding its inputs and passing them on when
 * invoked. A null searchUi is forwarded as it is.
 */
package pl.tallatix.ui.features.search.destination

import pl.tallatix.ui.features.offer.listing.model.Filter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.SearchCountriesUI

internal class CountriesListRestart(
    private val searchUi: SearchCountriesUI?,
    private val selectedCountries: SnapshotStateList<Filter>,
    private val onCountryClick: (Int) -> Unit,
    private val onSelectionChanged: (Int, Int) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onCountryClick feeds loadRegions, and onSelectionChanged feeds loadCities.
        CountriesList(
            countries = searchUi,
            destinations = selectedCountries,
            loadRegions = onCountryClick,
            loadCities = onSelectionChanged
        )
    }
}

/*
 * Requests a country's regions from SearchViewModel only when the loaded countries data has no
 * regions value for it.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.search.model.SearchCountriesUI

internal class LoadRegionsIfMissing(private val viewModel: SearchViewModel, private val countriesState: State<OperationState<SearchCountriesUI>>)
    : (Int) -> Unit {
    override fun invoke(countryId : Int) {
        val data = countriesState . value . valueIfAvailable
        // Unavailable data or an unknown country id also yields null, which requests the load.
        // get(1) throws on a shorter list.
        if (data ?. countriesList ?. get(1) ?. countries ?. firstOrNull{ it . id == countryId }
                ?. regionsState?.value == null) {
            viewModel . loadRegionsFilter(countryId, false)
        }
    }
}

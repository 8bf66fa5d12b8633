/*
 * Requests a region's cities from SearchViewModel only when the loaded countries data has no
 * cities value for that region yet.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.search.model.SearchCountriesUI

internal class LoadCitiesIfMissing(private val viewModel: SearchViewModel, private val countriesState: State<OperationState<SearchCountriesUI>>)
    : (Int, Int) -> Unit {
    override fun invoke(countryId : Int, regionId : Int) {
        val data = countriesState . value . valueIfAvailable
        val regions = data ?. countriesList ?. get(1) ?. countries ?. firstOrNull{ it . id == countryId }
            ?. regionsState?.value
        // Missing data, an unknown country or region, or an absent regions value all yield null
        // and trigger the load. get(1) and get(0) throw unless those lists are long enough.
        if (regions ?. regionsList ?. get(0) ?. regions ?. firstOrNull{ it . id == regionId }
                ?. cities?.value == null) {
            viewModel . loadCitiesFilter(countryId, regionId, false)
        }
    }
}

/*
 * Stateless singleton selector that takes the cities list out of a CitiesList result.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.search.model.SearchCitiesUI

internal object SearchViewModelLoadCitiesFilter48 : Function1<SearchCitiesUI.CitiesList, List<SearchCitiesUI.City>> {
    override operator fun invoke(res: SearchCitiesUI.CitiesList) = res.cities
}

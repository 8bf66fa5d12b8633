/*
 * Stateless singleton selector that returns a city's id as an Int.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.search.model.SearchCitiesUI

internal object SearchViewModelLoadCitiesFilter49 : Function1<SearchCitiesUI.City, Int> {
    override operator fun invoke(it: SearchCitiesUI.City) = it.id
}

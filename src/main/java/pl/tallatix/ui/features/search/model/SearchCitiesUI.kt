package pl.tallatix.ui.features.search.model

import kotlinx.collections.immutable.ImmutableList

data class SearchCitiesUI(
    val title: String,
    val citiesList: ImmutableList<CitiesList>,
) {
    /**
     * Cities arrive in groups; Region.cityGroups flattens them in order.
     */
    data class CitiesList(
        val cities: ImmutableList<City>,
    )

    data class City(
        val id: Int,
        val label: String,
    )
}

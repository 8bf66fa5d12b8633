package pl.tallatix.domain.features.search.citites.model

import kotlinx.collections.immutable.ImmutableList

/**
 * citiesList is star-projected, so its elements are untyped and must be checked before use.
 */
data class SearchCities(
    val title: String,
    val citiesList: ImmutableList<*>
){

    data class CitiesList(
        val cities: ImmutableList<City>
    )

    data class City(
        val id: Int,
        val label: String,
    )
}

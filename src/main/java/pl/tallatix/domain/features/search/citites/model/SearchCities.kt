/*
 * Holds a titled list of cities split into groups, where each city has a numeric id and a display
 * label.
 */
package pl.tallatix.domain.features.search.citites.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Cities in groups, in the server's order.
 */
data class SearchCities(
    val title: String,
    val citiesList: ImmutableList<CitiesList>
){

    data class CitiesList(
        val cities: ImmutableList<City>
    )

    data class City(
        val id: Int,
        val label: String,
    )
}

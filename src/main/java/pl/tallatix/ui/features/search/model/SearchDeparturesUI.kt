package pl.tallatix.ui.features.search.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Departure places by transport type. id is the transport type's filter value and key its filter
 * name; a nested list groups departures (with their airports) under transport entries, a flat one
 * lists the entries alone.
 */
data class SearchDeparturesUI(
    val title: String,
    val transportTypeLists: ImmutableList<TransportTypeList>,
) {
    data class TransportTypeList(
        val id: Int?,
        val key: String,
        val name: String,
        val description: String,
        val collapseText: String?,
        val expandText: String?,
        val transportTypes: ImmutableList<TransportType>?,
        val type: Type,
    )

    data class TransportType(
        val id: Int,
        val name: String,
        val departures: ImmutableList<Departure>?,
    )

    data class Departure(
        val id: Int,
        val name: String,
        val airports: ImmutableList<Airport>,
    )

    data class Airport(
        val id: Int,
        val name: String,
    )

    enum class Type { NestedDepartureSelect, FlatDepartureSelect, NoDepartureSelect }
}

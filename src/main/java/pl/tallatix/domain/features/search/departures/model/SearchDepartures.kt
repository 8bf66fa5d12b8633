package pl.tallatix.domain.features.search.departures.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Departure places grouped by transport type: each list holds main departures (groups), each of
 * them departures, each of those airports.
 */
data class SearchDepartures(
    val title: String,
    val transportTypes: ImmutableList<TransportTypeList>,
) {
    data class TransportTypeList(
        val value: Int?,
        val label: String,
        val header: String,
        val subTitle: String,
        val showLessText: String?,
        val showMoreText: String?,
        val departures: ImmutableList<TransportType>,
        val type: Type,
    )

    data class TransportType(
        val value: Int,
        val label: String,
        val data: ImmutableList<Departure>?,
    )

    data class Departure(
        val value: Int,
        val label: String,
        val airports: ImmutableList<Airport>,
    )

    data class Airport(
        val value: Int,
        val label: String,
    )

    enum class Type { NestedDepartureSelect, FlatDepartureSelect, NoDepartureSelect }
}

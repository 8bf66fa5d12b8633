/*
 * Describes one selectable room together with the four transport legs of its trip.
 */
package pl.tallatix.domain.features.offer.configurator.rooms.model

import kotlinx.collections.immutable.ImmutableList

/**
 * roomDescriptionAdditional is immutable, while tags is a plain List that may be null rather than
 * empty.
 */
data class RoomDescription(
    val id: String,
    val transportId: Long,
    val departureCode: String?,
    val roomDescription: String,
    val roomDescriptionAdditional: ImmutableList<String>,
    val departureStart: TransportDetails,
    val departureEnd: TransportDetails,
    val returnStart: TransportDetails,
    val returnEnd: TransportDetails,
    val tags: List<Tag>?,
) {
    data class Tag(
        val label: String,
        val textColor: String,
        val backgroundColor: String
    )
}

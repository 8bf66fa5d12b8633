/*
 * Room-selection result holding header texts, departure and return labels, and the room list.
 */
package pl.tallatix.domain.features.offer.configurator.rooms.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.FormattedText

/**
 * rooms is an ImmutableList, so holders cannot change it in place.
 */
data class AvailableRooms(
    val header: String,
    val tipLabelText: String?,
    val bottomLabelText: FormattedText,
    val rooms: ImmutableList<RoomDescription>,
    val departureText: String,
    val returnText: String,
    val transportIcon: String?,
    val checkRoomsLimit: Int
)

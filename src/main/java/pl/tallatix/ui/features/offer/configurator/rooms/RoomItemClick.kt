/*
 * A click handler for a room item that reports the room's id to onClick and does nothing when the
 * room is null or the item is read-only.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI

internal class RoomItemClick(
    private val room: RoomDescriptionUI?,
    private val readOnly: Boolean,
    private val onClick: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentRoom = room

        if (currentRoom != null && !readOnly) {
            onClick(currentRoom.id)
        }
    }
}

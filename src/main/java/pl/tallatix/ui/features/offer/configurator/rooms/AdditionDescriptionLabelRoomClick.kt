/*
 * A click handler object that forwards the room's id to onSelect, used as the show/hide toggle
 * callback for description chips.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI

internal class AdditionDescriptionLabelRoomClick(
    private val onSelect: (String) -> Unit,
    private val room: RoomDescriptionUI,
) : () -> Unit {
    override fun invoke() {
        onSelect(room.id)
    }
}

/*
 * A selection callback for a room item. It writes the opposite of isSelected under the room's id
 * in the shared snapshot map, so composables reading that map recompose.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.snapshots.SnapshotStateMap
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI

internal class RoomItemSelectionChanged(
    private val room: RoomDescriptionUI?,
    private val readOnly: Boolean,
    private val selections: SnapshotStateMap<String, Boolean>,
    private val isSelected: Boolean,
) : (String) -> Unit {
    /**
     * The String argument is ignored and the key is always the room's id. Because isSelected is
     * fixed at construction, calling the same instance twice writes the same value twice rather
     * than toggling back.
     */
    override fun invoke(it: String) {
        val currentRoom = room

        if (currentRoom != null && !readOnly) {
            selections[currentRoom.id] = !isSelected
        }
    }
}

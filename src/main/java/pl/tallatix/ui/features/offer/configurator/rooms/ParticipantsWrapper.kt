/*
 * Carries one room with its adult and child counts, and when invoked in a composition renders
 * Participants with those three values unchanged.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI

internal class ParticipantsWrapper(
    private val room: RoomDescriptionUI,
    private val adultsCount: Int,
    private val childsCount: Int
) {
    @Composable
    operator fun invoke() {
        Participants(room, adultsCount, childsCount)
    }
}

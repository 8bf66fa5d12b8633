package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI

internal class ParticipantsWrapper(
    private val room: RoomDescriptionUI,
    private val adultsCount: Int,
    private val childsCount: Int,
    private val `$changed`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Calls Participants again with the captured room and counts. Only the stored flags, with bit
     * 0x1 set, are passed on.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        Participants(room, adultsCount, childsCount, composer, updateChangedFlags(this.`$changed` or 0x1))
    }
}

package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI

internal class AdditionDescriptionLabelWrapper(
    private val room: RoomDescriptionUI?,
    private val showAll: Boolean,
    private val onSelect: (String) -> Unit,
    private val `$changed`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Ignores the incoming changed value and calls AdditionDescriptionLabel again with the
     * captured flags, with bit 0x1 set.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        AdditionDescriptionLabel(room, showAll, onSelect, composer, updateChangedFlags(this.`$changed` or 0x1))
    }
}

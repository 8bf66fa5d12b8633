package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI

internal class RoomAndFlightPageWrapper(
    private val room: RoomDescriptionUI,
    private val locationTo: String?,
    private val dateFrom: String?,
    private val dateTo: String?,
    private val roomSelected: Boolean,
    private val flightSelected: Boolean,
    private val adultsCount: Int,
    private val childsCount: Int,
    private val showAllRoomDescription: Boolean,
    private val onDescriptionClick: (String) -> Unit,
    private val onCheck: () -> Unit,
    private val state: OperationState,
    private val `$changed`: Int,
    private val `$changed1`: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Only the first flag word gets bit 0x1. The second goes through updateChangedFlags
        // unchanged. The changed argument is ignored. The argument order must match
        // RoomAndFlightPage.
        RoomAndFlightPage(room, locationTo, dateFrom, dateTo, roomSelected, flightSelected, adultsCount, childsCount, showAllRoomDescription, onDescriptionClick, onCheck, state, composer, updateChangedFlags(this.`$changed` or 0x1), updateChangedFlags(`$changed1`))
    }
}

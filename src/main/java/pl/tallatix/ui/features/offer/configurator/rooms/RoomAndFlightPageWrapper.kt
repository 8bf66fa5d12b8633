/*
 * Bundles a room, trip location and dates, room and flight selection flags, participant counts,
 * the description-expansion flag, callbacks and the operation state. When invoked, it renders
 * RoomAndFlightPage from all of them.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composable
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
    private val state: OperationState<*>
) {
    @Composable
    operator fun invoke() {
        // A null locationTo or dateFrom becomes an empty string through orEmpty, but dateTo is
        // passed through as is and may reach RoomAndFlightPage as null.
        RoomAndFlightPage(room, locationTo.orEmpty(), dateFrom.orEmpty(), dateTo, roomSelected, flightSelected, adultsCount, childsCount, showAllRoomDescription, onDescriptionClick, onCheck, state)
    }
}

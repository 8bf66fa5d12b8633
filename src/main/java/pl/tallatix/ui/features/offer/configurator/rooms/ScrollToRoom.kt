/*
 * Scrolls the pager to the page of the room with the given id. It does nothing when there is no
 * success value, no rooms, or no matching id.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.foundation.pager.PagerState
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.rooms.model.AvailableRoomsUI

private suspend fun scrollToRoom(
    operationState: OperationState<*>,
    roomId: String,
    pagerState: PagerState
) {
    // takeIf drops the -1 that indexOfFirst returns for a missing id, so the chain ends as null
    // and no scroll happens.
    operationState.let { it.successValue as AvailableRoomsUI? }?.rooms?.indexOfFirst { it.id == roomId }
        ?.takeIf { it >= 0 }
        ?.let { pagerState.scrollToPage(it) }
}

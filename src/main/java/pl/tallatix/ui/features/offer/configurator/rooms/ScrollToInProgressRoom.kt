/*
 * Moves a pager to page 0 while the operation is still in progress, and to the page of the room
 * whose id matches once a success value holding rooms is present.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.foundation.pager.PagerState
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.rooms.model.AvailableRoomsUI

private suspend fun scrollToInProgressRoom(
    pagerState: PagerState,
    operationState: OperationState<*>,
    roomId: String
) {
    if (operationState is OperationState.InProgress<*>) {
        pagerState.scrollToPage(0)
    }
    operationState.let { it.successValue as AvailableRoomsUI? }?.also { data ->
        val index = data.rooms.indexOfFirst { it.id == roomId }
        // indexOfFirst returns -1 when no id matches, and in that case the pager stays where it
        // is.
        if (index != -1) {
            pagerState.scrollToPage(index)
        }
    }
}

/*
 * Gives the rooms pager its page count: the number of loaded rooms, or 2 when there is no success
 * value or the room list is empty.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.rooms.model.AvailableRoomsUI

fun roomsPageCount(operationState: OperationState<*>) =
    operationState
        .let { it.successValue as AvailableRoomsUI? }
        ?.rooms?.takeIf { it.isNotEmpty() }?.count() ?: 2

package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI

/**
 * Only forwards to RoomItem, moving page from the last parameter here to the second position
 * RoomItem takes.
 */
@Composable
fun PagerScope.RoomItemPage(
    operationState: OperationState<*>,
    selectedIndex: Int,
    pagerCount: Int,
    stateMap: SnapshotStateMap<String, Boolean>,
    roomMap: Map<String, OperationState<*>>,
    roomId: String,
    expanded: Boolean,
    onSelect: (String) -> Unit,
    page: Int
) = RoomItem(
    operationState,
    page,
    selectedIndex,
    pagerCount,
    stateMap,
    roomMap,
    roomId,
    expanded,
    onSelect
)

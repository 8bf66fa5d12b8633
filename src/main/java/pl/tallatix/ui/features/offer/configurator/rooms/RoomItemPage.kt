package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI

/**
 * Only forwards to roomItem, moving page from the last parameter here to the second position
 * roomItem takes.
 */
@Composable
fun PagerScope.RoomItemPage(
    operationState: OperationState,
    selectedIndex: Int,
    pagerCount: Int,
    stateMap: SnapshotStateMap<String, Boolean>,
    roomMap: Map<String, RoomDescriptionUI>,
    roomId: String,
    expanded: Boolean,
    onSelect: (String) -> Unit,
    page: Int
) = roomItem(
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

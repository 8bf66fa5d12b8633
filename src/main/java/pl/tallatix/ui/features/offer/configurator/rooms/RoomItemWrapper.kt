/*
 * Carries a room item's state, index, participant counts, the shared selection map, per-room count
 * states, the selected room id, the read-only flag and a click callback. When invoked, it renders
 * RoomItem with them.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.ui.OperationState

internal class RoomItemWrapper(
    private val state: OperationState<*>,
    private val roomIndex: Int,
    private val adultsCount: Int,
    private val childsCount: Int,
    private val selections: SnapshotStateMap<String, Boolean>,
    private val roomCounts: Map<String, OperationState<*>>,
    private val selectedRoomId: String?,
    private val readOnly: Boolean,
    private val onRoomClick: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // A null selectedRoomId becomes an empty string. The selections map is handed on as the
        // same instance, so changes made through it are seen by whoever created this wrapper.
        RoomItem(state, roomIndex, adultsCount, childsCount, selections, roomCounts, selectedRoomId.orEmpty(), readOnly, onRoomClick)
    }
}

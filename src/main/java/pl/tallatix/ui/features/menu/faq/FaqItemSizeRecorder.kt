/*
 * Builds a size-change callback that converts a measured width from pixels to Dp with the given
 * density and stores it in the shared map under itemIndex. For example, 300 px at density 2 is
 * stored as 150 dp.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.garlaro.android.arch.ui.OperationState

@Composable
internal fun FaqItemSizeRecorder(
    density: Density,
    operationState: State<OperationState<*>>,
    itemIndex: Int,
    sizesState: State<SnapshotStateMap<Int, Dp>>,
): (IntSize) -> Unit =
    remember(density, operationState, itemIndex, sizesState) {
        fun(size: IntSize) {
            // Sizes are recorded only once the content has loaded
            if (operationState.value.successValue != null) {
                // Only the width is kept and the height is ignored. A later measurement overwrites
                // the earlier value for the same index.
                sizesState.value[itemIndex] = with(density) { size.width.toDp() }
            }
        }
    }

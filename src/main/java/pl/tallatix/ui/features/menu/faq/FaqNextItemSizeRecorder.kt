/*
 * Works like FaqItemSizeRecorder but writes the converted width under itemIndex + 1, and only
 * after the operation state holds a success value. For example, itemIndex 2 measuring 300 px at
 * density 2 stores 150 dp under key 3.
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
internal fun FaqNextItemSizeRecorder(
    density: Density,
    operationState: State<OperationState<*>>,
    itemIndex: Int,
    sizesState: State<SnapshotStateMap<Int, Dp>>,
): (IntSize) -> Unit =
    remember(density, operationState, itemIndex, sizesState) {
        fun(size: IntSize) {
            // Stores the size under the following item's index
            if (operationState.value.successValue != null) {
                sizesState.value[itemIndex + 1] = with(density) { size.width.toDp() }
            }
        }
    }

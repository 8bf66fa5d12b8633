package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.abs

// Tracks the last seen index and offset; near the top the result is always true,
// otherwise it flips only on an index change or an offset change of at least 72 dp.
internal data class OfferListingScreenIsScrollingUpLambda(
    private val listState: LazyListState,
    private val density: Density,
    private val thresholdDp: Float,
    private val isVisible: MutableState<Boolean>,
    private val lastIndex: MutableIntState,
    private val lastOffset: MutableIntState,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val thresholdPx = with(density) { thresholdDp.dp.toPx() }
        // Index 1 also counts as near the top; the stored index and offset are updated on
        // this path.
        if (listState.firstVisibleItemIndex <= 1 &&
            listState.firstVisibleItemScrollOffset <= thresholdPx
        ) {
            isVisible.value = true
            lastIndex.intValue = listState.firstVisibleItemIndex
            lastOffset.intValue = listState.firstVisibleItemScrollOffset
            return isVisible.value
        }
        when {
            // An index change takes precedence, and resetting the offset makes later offset checks
            // relative to the new item.
            lastIndex.intValue != listState.firstVisibleItemIndex -> {
                isVisible.value = lastIndex.intValue > listState.firstVisibleItemIndex
                lastIndex.intValue = listState.firstVisibleItemIndex
                lastOffset.intValue = listState.firstVisibleItemScrollOffset
            }

            // Fixed 72 dp, not thresholdDp: at density 2.0 that is 144 px, so an offset falling
            // from 300 to 150 gives true.
            abs(lastOffset.intValue - listState.firstVisibleItemScrollOffset) >= with(density) { 72.dp.toPx() } -> {
                isVisible.value = lastOffset.intValue >= listState.firstVisibleItemScrollOffset
                lastIndex.intValue = listState.firstVisibleItemIndex
                lastOffset.intValue = listState.firstVisibleItemScrollOffset
            }
        }
        return isVisible.value
    }
}
